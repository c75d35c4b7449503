/*
 * Lets an operator record cash deposits or withdrawals against the current cash register session
 * and shows the running totals. On creation it reads the place, operator and device identifiers,
 * sets up the amount fields with currency watchers, and starts two CloudApi requests: one fills
 * the responsible-user spinner and one loads movement records. The accept button needs an open
 * register session and a positive amount. It then asks for a PIN, checks it with loginWithPin,
 * builds an AuditRecord and saves it; a successful save reloads the movements with printing on.
 * Loaded movements are summed by type into the deposit, withdrawal and difference fields, and a
 * print request builds a ticket from the current form.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AndroidUtilities
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.utils.PasscodeCallback
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity
import com.belreto.en.RallaVikToDo.waiter.adapter.MovementsWaiterAdapter
import com.belreto.en.RallaVikToDo.waiter.model.AuditRecord
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest
import com.belreto.en.RallaVikToDo.waiter.model.UserJIDSS
import com.belreto.qbitsapp.todo.cams.R
import java.lang.ref.WeakReference
import java.text.DecimalFormat

class CashOutFragment : Fragment() {

    /**
     * Passed as the first argument of every CloudApi call in this class; set in onCreateView from
     * the license's alarm endTime.
     */
    var placeId: String = ""
    /**
     * Bare JID of the logged-in operator; sent with deviceId to getCashRegisterMovements to choose
     * which movements are listed.
     */
    var operadorJid: String = ""
    var deviceId: String = ""

    /**
     * Shown by getUser and dismissed by the success callbacks of both the user-list and movements
     * requests.
     */
    var barProgress: ProgressDialogHelper = ProgressDialogHelper()
    var movementsAdapter: MovementsWaiterAdapter? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Backing list handed to the adapter at creation; updateMovimientos sums
     * movementsAdapter.data, not this field.
     */
    var listMovimientos: ArrayList<AuditRecord> = ArrayList()
    var inpuNotes: EditText? = null
    var inputMonto: EditText? = null
    lateinit var startDate: TextView
    /**
     * Always formats two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00"; the decimal
     * separator follows the default locale.
     */
    val formato = DecimalFormat("0.00")


    /**
     * inputIngresos, inputRetiro and txtDiferencia are rewritten by each updateMovimientos call
     * with the deposit sum, the withdrawal sum and their difference.
     */
    lateinit var inputIngresos: EditText
    lateinit var inputRetiro: EditText
    lateinit var txtDiferencia: TextView
    lateinit var spinerUser: Spinner
    lateinit var spinerMoviminetos: Spinner
    /**
     * When checked at the moment the PIN check returns, the saved movement is typed DepositMoney;
     * otherwise it is WithdrawalMoney.
     */
    lateinit var activeOperation: AppCompatCheckBox
    lateinit var operation: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_cash_out, container, false)
        val company = LicenseManager.getInstance().license.alarm
        placeId = company.endTime.toString()
        val operador = ProfileManager.getInstance().user.jid
        // Throws if the profile user has no JID, so the screen needs a logged-in user.
        operadorJid = operador!!.asEntityBareJidString()
        deviceId = AndroidUtilities.pinPadSerial()

        activeOperation =
            rootView.findViewById<AppCompatCheckBox>(R.id.check_active_operation)
        operation = rootView.findViewById<LinearLayout>(R.id.layoutOperacion)
        activeOperation.setOnClickListener(CashOutOperationClickListener(this))

        inputMonto = rootView.findViewById<EditText>(R.id.txtMonto)
        // The watcher is attached before the initial "0.0" is set, so the starting value passes
        // through it like typed input.
        inputMonto!!.addTextChangedListener(CurrencyTextWatcher(inputMonto!!))
        inputMonto!!.setText(Editable.Factory.getInstance().newEditable("0.0"))

        inpuNotes = rootView.findViewById<EditText>(R.id.txtNotes)
        spinerMoviminetos = rootView.findViewById<Spinner>(R.id.spinner_movement)
        // Reasons come from R.array.action_audit; the selected text is saved as the audit motivo
        // and printed on the ticket.
        ArrayAdapter.createFromResource(
            requireContext(),
            R.array.action_audit,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinerMoviminetos.adapter = adapter
        }

        spinerUser = rootView.findViewById<Spinner>(R.id.spinner_user)
        // Created over the empty list; MovementsLoadCallback later hands it the loaded records
        // through add.
        movementsAdapter = MovementsWaiterAdapter(listMovimientos)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycle_movements)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(ListDividerDecoration(context))
        recyclerView.adapter = movementsAdapter

        startDate = rootView.findViewById<TextView>(R.id.txtFecha)
        // Time the screen was created, not the save time; configPrint prints it in the Fecha
        // column.
        startDate.setText(DateHelper.currentShortDateTime())

        inputIngresos = rootView.findViewById<EditText>(R.id.inputIngresos)
        inputIngresos!!.addTextChangedListener(CurrencyTextWatcher(inputIngresos))
        inputIngresos!!.setText(Editable.Factory.getInstance().newEditable("0.0"))

        inputRetiro = rootView.findViewById<EditText>(R.id.inputRetiro)
        inputRetiro!!.addTextChangedListener(CurrencyTextWatcher(inputRetiro))
        inputRetiro!!.setText(Editable.Factory.getInstance().newEditable("0.0"))

        txtDiferencia = rootView.findViewById<TextView>(R.id.txtDiferencia)

        rootView.findViewById<Button>(R.id.btAceptar).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // With no current register the handler stops here; the audit below also
                    // dereferences its session and the session user with !!.
                    val q = CashRegisterActivity.currentRegister
                    if (q == null) {
                        Toast.makeText(context, "No cuenta con session", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    // amountPay trims whitespace and removes "$" and commas, e.g. "$1,250.00"
                    // gives 1250.0; text that does not parse becomes 0.0 and ends in the "Agregue
                    // un monto" branch.
                    var monto =
                        amountPay(inputMonto!!).toDoubleOrNull() ?: 0.0
                    if (monto > 0.0) {
                        UtilActivity.dialogPIN(requireContext() ,object : PasscodeCallback {
                            override fun onResponse(passcodeTo: String) {
                                // The PIN is checked by the backend, as the audit screen does.
                                CloudApi.getInstance().loginWithPin(placeId, PinRequest(passcodeTo), object : CloudApi.ResultCallback {
                                // The result value is not read; any successful PIN check leads to
                                // the save, and every form field below is read now, so edits made
                                // while the PIN dialog was open are what get stored.
                                override fun onFinished(result: Any?) {
                                    var operation = "WithdrawalMoney"
                                    if (activeOperation.isChecked()) {
                                        operation = "DepositMoney"
                                    }
                                    // Spinner entries have the form "name - jid"; splitting on "-"
                                    // and taking element 0 keeps the name with its trailing space,
                                    // and a name that itself contains a hyphen is cut at its first
                                    // hyphen.
                                    var responsable = spinerUser.getSelectedItem()
                                        .toString()
                                    val responsableArray =
                                        responsable.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                    responsable = responsableArray[0]
                                    val notes = inpuNotes?.text?.toString() ?: ""
                                    // The amount is read again here, and total.toString() stores
                                    // it in Double form, e.g. 1250.0 is saved as "1250.0".
                                    val total =  amountPay(inputMonto!!).toDouble()
                                    val motivo = spinerMoviminetos.getSelectedItem()
                                        .toString()
                                    // Builder arguments are the session uuid, the session user's
                                    // JID and name, this device's serial and an empty string.
                                    val audit = AuditRecord.builder(
                                        q!!.session!!.uuid,
                                        q.session!!.user!!.getJid(),
                                        q.session!!.user!!.getName(), deviceId, ""
                                    )
                                    audit.withType(operation)
                                    audit.withResponsable(responsable)
                                    audit.withNotes(notes)
                                    audit.withCurrencyType("$")
                                    audit.withTotal(total.toString())
                                    audit.withMotivo(motivo)
                                    CloudApi.getInstance().saveCashRegisterAudit(placeId, audit.build(),
                                        object : CloudApi.SaveCashRegisterUserCallback {
                                            override fun onRegisterSaveError() {
                                                Toast.makeText(context,"No se agrego correctamente",Toast.LENGTH_SHORT)
                                                    .show()
                                            }

                                            override fun onRegisterSave() {
                                                Toast.makeText(context,"Se agrego correctamente",Toast.LENGTH_SHORT)
                                                    .show()
                                                // Reloading with print set to true refreshes the
                                                // totals and then prints a ticket for the movement
                                                // just saved.
                                                getMovements(placeId, operadorJid, deviceId, true)
                                            }
                                        })

                                }

                                override fun onFailed(message: String?) {
                                    Toast.makeText(context,"Contraseña incorrecta",Toast.LENGTH_SHORT).show()
                                }
                                })
                            }
                        })
                    } else {
                        Toast.makeText(context,"Agregue un monto",Toast.LENGTH_SHORT).show()
                    }
                }
            })
        // The first load passes false, so opening the screen never prints.
        getMovements(placeId, operadorJid, deviceId, false)
        getUser(placeId)
        return rootView
    }

    fun getUser(placeId: String) {
        barProgress.show(context, false)
        CloudApi.getInstance().getZoneTables(placeId, UserListLoadCallback(this))
    }

    /**
     * Fills the responsible-user spinner; it holds the fragment weakly and does nothing once the
     * fragment is detached or has no activity.
     */
    private class UserListLoadCallback(fragment: CashOutFragment) :
        CloudApi.GetListUsersfromZoneIdCallback {
        private val weakHost: WeakReference<CashOutFragment> = WeakReference(fragment)

        override fun onUserListLoad(users: MutableList<UserJIDSS>) {
            val host = weakHost.get()
            if (host == null || host.isDetached || host.activity == null) {
                return
            }
            // Each entry is "name - jid", the format the accept handler later splits on "-".
            var usuariosImeerados = arrayOfNulls<String>(users.size)
            for (i in usuariosImeerados.indices) {
                val userJIDSS = users[i]
                usuariosImeerados[i] = userJIDSS.getName() + " - " + userJIDSS.getJid()
            }
            val adapter: ArrayAdapter<*> =
                ArrayAdapter<Any?>(host.requireContext(), android.R.layout.simple_spinner_item, usuariosImeerados)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            host.spinerUser.setAdapter(adapter)
            host.barProgress.dialog.dismiss()
        }
    }

    /**
     * Carries the print flag from getMovements through to updateMovimientos once the records
     * arrive.
     */
    private class MovementsLoadCallback(fragment: CashOutFragment, print: Boolean) :
        CloudApi.GetCashRegisterMovimientosCallback {
        private val weakHost: WeakReference<CashOutFragment> = WeakReference(fragment)
        private val print: Boolean

        init {
            this.print = print
        }

        override fun onMovimientosLoad(movimiento: MutableList<AuditRecord>) {
            val host = weakHost.get()
            if (host == null || host.isDetached || host.activity == null) {
                return
            }
            // A copy of the received list is passed, so the adapter does not hold the callback's
            // list.
            host.movementsAdapter!!.add(ArrayList(movimiento))
            // Totals are computed from the adapter's data, so they must run after add.
            host.updateMovimientos(print)
            host.barProgress.dialog.dismiss()
        }

        override fun onMovimientosLoadError() {
            val host = weakHost.get()
            if (host == null || host.isDetached || host.activity == null) {
                return
            }
            Toast.makeText(host.context, "Error al Obtener Movimientos!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    // Obtener Movimientos
    fun getMovements(placeId: String, operadorJid: String, deviceId: String, print: Boolean) {
        // Results are delivered to MovementsLoadCallback, which updates the list and totals and
        // may print.
        CloudApi.getInstance().getCashRegisterMovements(placeId, operadorJid, deviceId, MovementsLoadCallback(this, print))
    }

    /**
     * Sums the totals of adapter items by auditType and ignores any other type. Example: deposits
     * "100" and "$50.50" with a withdrawal "30" give ingresos "150.50", retiro "30.00" and
     * diferencia "$120.50".
     */
    fun updateMovimientos(print: Boolean) {
        var ingreso = 0.0
        var egreso = 0.0
        for (item in movementsAdapter!!.data) {
            if (item.auditType == "DepositMoney") {
                ingreso =
                    ingreso + amountPay(item.total).toDouble()
            } else if (item.auditType == "WithdrawalMoney") {
                egreso =
                    egreso + amountPay(item.total).toDouble()
            }
        }
        inputIngresos.setText(Editable.Factory.getInstance().newEditable(formato.format(ingreso)))
        inputRetiro.setText(Editable.Factory.getInstance().newEditable(formato.format(egreso)))
        txtDiferencia.setText("$" + formato.format(ingreso - egreso))
        if (print) {
            configPrint()
        }
    }

    fun configPrint() {
        // The ticket uses the full spinner text for the responsible person (name and JID). The
        // amount is left-aligned in 14 columns and the date right-aligned in 15, and the amount is
        // the field's current text rather than the saved value.
        val ticketPrint = "Inicio de operacion: " + CashRegisterActivity.currentRegister!!.session!!.accountingDate+ "\n"+ "Operador: " + ProfileManager.getInstance().userName + "\n\n"+"Responsable de mov:\n" + spinerUser.selectedItem.toString() + "\n\n" + spinerMoviminetos.selectedItem.toString() + "\n\n"+"Importe                Fecha\n"+ "-----------------------------\n" + java.lang.String.format("%1$-14s", inputMonto?.text.toString()) + java.lang.String.format("%1$15s", startDate.text.toString()) + "\n\n"+"Detalle\n" + inpuNotes?.text.toString() + "\n"
        printTicket(ticketPrint)
    }

    /**
     * Any exception thrown while setting up or printing is caught and shown as a toast.
     */
    fun printTicket(header: String){
        try {
            //Arma el ticket
            val sigantures =
                "Operador:______________________\n\nSupervisor:____________________\n"
            // The printer is initialised on each call before the ready flag is reset and the text
            // is sent.
            PrinterManager.init(activity, "1.0", "1")
            TicketPrinter.printerReady = false
            // The composed header goes first, then an empty middle part, then the operator and
            // supervisor signature lines.
            TicketPrinter.printPlainText(header, "", sigantures)
        } catch (e: Exception) {
            Toast.makeText(context, "Error al imprimir el ticket", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Trims characters at or below space from both ends, like String.trim, then removes "$" and
     * commas, e.g. " $1,234.50 " gives "1234.50". Empty text leaves end at -1, skips the loop and
     * returns "".
     */
    fun amountPay(inputMonto: EditText): String {
        val text = inputMonto.getText().toString()
        var end = text.length - 1
        var startHandling = false
        var i = 0
        while (i <= end) {
            // Before the first non-space character is found the scan moves forward from i; after
            // that it moves backward from end.
            val c = text[if (!startHandling) i else end]
            val isSpace = c <= ' '
            if (!startHandling) { // In starting whitespace
                if (!isSpace) {   // We start handling after the last whitespace.
                    startHandling = true
                } else {
                    i++
                }
            } else { // In trailing whitespace
                if (!isSpace) { // Last non-whitespace character reached
                    break
                } else {
                    end--
                }
            }
        }
        // subSequence(i, end + 1) is the trimmed range; a text of only spaces ends with i past end
        // and gives "".
        return text.subSequence(i, end + 1).toString().replace("$", "").replace(",", "")
    }

    /**
     * Same trimming and symbol removal for a raw string, used on stored movement totals.
     */
    private fun amountPay(imput: String): String {
        val text = imput

        var end = text.length - 1
        var startHandling = false
        var i = 0
        while (i <= end) {
            val c = text[if (!startHandling) i else end]
            val isSpace = c <= ' '
            if (!startHandling) { // In starting whitespace
                if (!isSpace) {   // We start handling after the last whitespace.
                    startHandling = true
                } else {
                    i++
                }
            } else { // In trailing whitespace
                if (!isSpace) { // Last non-whitespace character reached
                    break
                } else {
                    end--
                }
            }
        }
        return text.subSequence(i, end + 1).toString().replace("$", "").replace(",", "")
    }

}
