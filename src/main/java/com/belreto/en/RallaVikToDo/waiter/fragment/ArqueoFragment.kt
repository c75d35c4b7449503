/*
 * Drives the cash-count screen for a waiter's register session: counts of notes and coins per
 * denomination become cash amounts, and the counted totals for card vouchers and other amounts are
 * compared with expected sales. onCreateView binds every view, gives each amount field a
 * CurrencyTextWatcher and a zero starting value, and attaches focus-loss listeners; then it calls
 * initCurrency and starts the payments request. When a count field loses focus, its denomination
 * amount is rewritten, totalEfectivo re-adds all the amounts, and flujoTotal refreshes the overall
 * flow and the difference from totalSales. The fields totalEfectivo, montoEfectivo, totalSales and
 * cashAudit are shared across these steps and with the listener and callback objects that receive
 * this fragment. The print area builds a fixed-width text ticket from the values currently on
 * screen and sends it to the ticket printer.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

/**
 * fragmento de arqueo de caja
 */
class ArqueoFragment : Fragment() {

    /**
     * Filled in onCreateView from the license's alarm endTime as text and passed to the audit
     * payments request as the place id.
     */
    var placeId = ""
    /**
     * Bare JID of the signed-in profile user, taken in onCreateView; the `!!` throws if the
     * profile has no JID.
     */
    var operadorJid = ""
    lateinit var txtCashRegister: TextView
    lateinit var txtStartDate: TextView
    lateinit var txtDateArqueo: TextView
    lateinit var txtNameDate: TextView

    lateinit var txtFlujo: EditText
    lateinit var txtIngresos: EditText
    lateinit var inputNotes: EditText
    lateinit var txtOtros: EditText
    lateinit var txtDiferenceTotal: EditText
    lateinit var layoutEfectivo: LinearLayout
    lateinit var layoutVisa: LinearLayout
    lateinit var layoutAmex: LinearLayout
    lateinit var activeOperation: AppCompatCheckBox
    /**
     * Shown in getPaymentsWaiter while the audit payments request is running.
     */
    var barProgress = ProgressDialogHelper()

    /**
     * Formats every amount this class writes with exactly two decimals; DecimalFormat uses the
     * default locale's symbols.
     */
    val formato = DecimalFormat("0.00")

    //caja visa, prosay amex
    lateinit var inputMontoOtros: EditText
    /**
     * Expected cash sales; totalEfectivo subtracts the counted cash from it, and the ticket prints
     * it as "Ventas" when the active-operation box is checked.
     */
    var montoEfectivo = 0.0
    var quantityProsa = 0
    var montoProsa = 0.0
    var quantityAMEX = 0
    var montoAmex = 0.0
    /**
     * Holds the count of each denomination as an Int, written by the denomination focus listeners
     * in initCurrency.
     */
    var cashAudit = CashClosure.CashDenominations()

    //imprimir venats y amount
    lateinit var layoutPrint: LinearLayout
    /**
     * Full-width separator printed under each section title on the ticket.
     */
    var linea = "-----------------------------\n"
    /**
     * Separator that %32s pushes to the right edge of the line, so it sits above the "Diferencia"
     * amount column.
     */
    var lineacorta = "--------------\n"
    /**
     * Printed right after "Fecha de operaciones" on the ticket, with no separator between them.
     */
    var dateOperaciones: String = ""


    lateinit var btAceptar: Button
    lateinit var txtDifference: TextView

    lateinit var txtNameOperador: TextView

    //Otros montos
    lateinit var layout_currency: LinearLayout
    lateinit var inputMil: EditText
    lateinit var txtMil: EditText

    lateinit var inputkinientos: EditText
    lateinit var txtkinientos: EditText

    lateinit var inputDoscientos: EditText
    lateinit var txtDoscientos: EditText

    lateinit var inputCien: EditText
    lateinit var txtCien: EditText

    lateinit var inputCincuenta: EditText
    lateinit var txtCincuenta: EditText

    lateinit var inputVeinte: EditText
    lateinit var txtVeinte: EditText

    lateinit var inputDiez: EditText
    lateinit var txtDiez: EditText

    lateinit var inputCinco: EditText
    lateinit var txtCinco: EditText

    lateinit var inputDos: EditText
    lateinit var txtDos: EditText

    lateinit var inputUno: EditText
    lateinit var txtUno: EditText

    lateinit var inputPuntoCinco: EditText
    lateinit var txtPuntoCinco: EditText

    //otro
    var totalEfectivo = 0.0
    /**
     * Expected total sales; flujoTotal subtracts the summed flow from it to get the overall
     * difference.
     */
    var totalSales = 0.0

    //efectivo
    lateinit var ventasEfectivo: TextView
    lateinit var txtVentasEfectivo: TextView
    lateinit var inputEfectivoSales: EditText
    lateinit var inputEfectivoArqueo: EditText
    lateinit var inputEfectivoDifference: EditText

    //visa
    lateinit var txtVisa: TextView
    lateinit var inputVisaSales: EditText
    lateinit var inputVisaArqueo: EditText
    lateinit var inputVisaDifference: EditText

    //amex
    lateinit var txtAmex: TextView
    lateinit var inputAmexSales: EditText
    lateinit var inputAmexArqueo: EditText
    lateinit var inputAmexDifference: EditText

    /**
     * agregar monto a los input
     */
    fun addTexto(input: EditText?, valor: String) {
        input!!.text = Editable.Factory.getInstance().newEditable(formato.format(valor.toDouble()))
    }

    /**
     * extraer monto
     */
    fun amountPay(imput: EditText): String {
        val text = imput.text.toString()
        var startIndex: Int
        var endIndex: Int
        var startFound = false

        // Trims characters at or below a space from both ends: startFound stays false while leading
        // blanks are skipped, then the end index walks back over trailing blanks.
        startIndex = 0
        endIndex = text.length - 1
        while (startIndex <= endIndex) {
            val index = if (!startFound) startIndex else endIndex
            val match = text[index] <= ' '
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else if (match) {
                endIndex--
            } else {
                break
            }
        }

        return text.subSequence(startIndex, endIndex + 1).toString()
            .replace("$", "")
            .replace(",", "")
    }


    /**
     * configura los edits de las cantidades
     */
    private fun configEditTex(input: EditText?) {
        // The watcher is attached before the "0.0" starting text is set, so that first value also
        // goes through CurrencyTextWatcher.
        input!!.addTextChangedListener(CurrencyTextWatcher(input))
        input.text = Editable.Factory.getInstance().newEditable("0.0")

    }

    /**
     *Sumar todo el importes
     */
    fun flujoTotal() {

        // Reads the counted AMEX, Visa and "other" fields; the local names do not match the fields
        // they read, so check the right-hand side before changing any term.
        val efectivo: Double = amountPay(inputAmexArqueo).toDouble()
        val amex: Double = amountPay(inputVisaArqueo).toDouble()
        val visa: Double = amountPay(inputMontoOtros).toDouble()

        val prosa: Double
        // When the box is checked, the cash term is the denomination total kept by
        // totalEfectivo(); otherwise it is the value typed in the cash section's arqueo field.
        if (activeOperation.isChecked()) {
            prosa = totalEfectivo
        } else {
            prosa = amountPay(inputEfectivoArqueo).toDouble()
        }

        // Example: AMEX arqueo 100, Visa arqueo 200, other 50 and cash 1000 give a flow of
        // 1350.00.
        val total = efectivo + amex + prosa + visa
        addTexto(txtFlujo, total.toString())

        // Positive when the counted flow falls short of the sales; with totalSales 1500 and the
        // flow above, 150.00 is shown.
        val difference = totalSales - total
        addTexto(txtDiferenceTotal, difference.toString())

    }

    /**
     * obtener las ventas
     */
    private fun getPaymentsWaiter(placeId: String, operador: String) {

        // The progress dialog is shown before the request and stays up until code outside this
        // method dismisses it.
        barProgress.show(context, false)
        // The result is handled by PaymentsCallback, which gets a reference to this fragment
        // instead of an inline lambda.
        CloudApi.getInstance().getAuditPayments(placeId, operador, PaymentsCallback(this))
    }

    /**
     * inicia los importes las monedas
     */
    private fun initCurrency(view: View) {

        // Binds each count field and its matching amount field by id; the amount fields go through
        // configEditTex, so they start at "0.0" with a currency watcher.
        ventasEfectivo = view.findViewById<TextView>(R.id.txtDetailVentas)
        inputMil = view.findViewById<EditText>(R.id.inputMil)
        inputkinientos = view.findViewById<EditText>(R.id.inputkinientos)
        inputDoscientos = view.findViewById<EditText>(R.id.inputDoscientos)
        inputCien = view.findViewById<EditText>(R.id.inputCien)
        inputCincuenta = view.findViewById<EditText>(R.id.inputCincuenta)
        inputVeinte = view.findViewById<EditText>(R.id.inputVeinte)
        inputDiez = view.findViewById<EditText>(R.id.inputDiez)
        inputCinco = view.findViewById<EditText>(R.id.inputCinco)
        inputDos = view.findViewById<EditText>(R.id.inputDos)
        inputUno = view.findViewById<EditText>(R.id.inputUno)
        inputPuntoCinco = view.findViewById<EditText>(R.id.inputPuntoCinco)

        //mil
        txtMil = view.findViewById<EditText>(R.id.txtMil)
        configEditTex(txtMil)

        //kinientos
        txtkinientos = view.findViewById<EditText>(R.id.txtkinientos)
        configEditTex(txtkinientos)

        //doscientos
        txtDoscientos = view.findViewById<EditText>(R.id.txtDoscientos)
        configEditTex(txtDoscientos)

        //cien
        txtCien = view.findViewById<EditText>(R.id.txtCien)
        configEditTex(txtCien)

        //cincuenta
        txtCincuenta = view.findViewById<EditText>(R.id.txtCincuenta)
        configEditTex(txtCincuenta)

        //veinte
        txtVeinte = view.findViewById<EditText>(R.id.txtVeinte)
        configEditTex(txtVeinte)

        //diez
        txtDiez = view.findViewById<EditText>(R.id.txtDiez)
        configEditTex(txtDiez)

        //cinco
        txtCinco = view.findViewById<EditText>(R.id.txtCinco)
        configEditTex(txtCinco)

        //dos
        txtDos = view.findViewById<EditText>(R.id.txtDos)
        configEditTex(txtDos)

        //uno
        txtUno = view.findViewById<EditText>(R.id.txtUno)
        configEditTex(txtUno)

        //punto5
        txtPuntoCinco = view.findViewById<EditText>(R.id.txtPuntoCinco)
        configEditTex(txtPuntoCinco)

        // Each count field does its work only when it loses focus, so typing alone never
        // recalculates; the denomination listeners below all follow this same pattern.
        inputMil.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (!hasFocus) {

                    //validar cantidad
                    if ((inputMil.text.toString().length == 0)) {
                        inputMil.setText("0")
                    }
                    // toInt() throws NumberFormatException on text that is not a whole number, so
                    // the count field has to hold digits only.
                    cashAudit.denomination1000 = inputMil.text.toString().toInt()
                    // Amount for this denomination is count times face value, e.g. 3 notes of 1000
                    // give "3000.00" through addTexto.
                    addTexto(txtMil, (1000 * inputMil.text.toString().toDouble()).toString())
                    // Recalculating here keeps the cash total, its difference and the overall flow
                    // in step with every count change.
                    totalEfectivo()
                }
            }
        })

        // Same steps as the 1000 field, using the 500 denomination and its amount field.
        inputkinientos.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (!hasFocus) {

                    //validar cantidad
                    if ((inputkinientos.text.toString().length == 0)) {
                        inputkinientos.setText("0")
                    }
                    cashAudit.denomination500 = inputkinientos.text.toString().toInt()
                    addTexto(txtkinientos, (500 * inputkinientos.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        inputDoscientos.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputDoscientos.text.toString().length == 0)) {
                        inputDoscientos.setText("0")
                    }
                    cashAudit.denomination200 = inputDoscientos.text.toString().toInt()
                    addTexto(txtDoscientos, (200 * inputDoscientos.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        inputCien.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputCien.text.toString().length == 0)) {
                        inputCien.setText("0")
                    }
                    cashAudit.denomination100 = inputCien.text.toString().toInt()
                    addTexto(txtCien, (100 * inputCien.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        inputCincuenta.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputCincuenta.text.toString().length == 0)) {
                        inputCincuenta.setText("0")
                    }
                    cashAudit.denomination50 = inputCincuenta.text.toString().toInt()
                    addTexto(txtCincuenta, (50 * inputCincuenta.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        inputVeinte.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputVeinte.text.toString().length == 0)) {
                        inputVeinte.setText("0")
                    }

                    cashAudit.denomination20 = inputVeinte.text.toString().toInt()
                    addTexto(txtVeinte, (20 * inputVeinte.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        inputDiez.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputDiez.text.toString().length == 0)) {
                        inputDiez.setText("0")
                    }
                    cashAudit.denomination10 = inputDiez.text.toString().toInt()
                    addTexto(txtDiez, (10 * inputDiez.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        inputCinco.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputCinco.text.toString().length == 0)) {
                        inputCinco.setText("0")
                    }
                    cashAudit.denomination5 = inputCinco.text.toString().toInt()
                    addTexto(txtCinco, (5 * inputCinco.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        inputDos.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputDos.text.toString().length == 0)) {
                        inputDos.setText("0")
                    }
                    cashAudit.denomination2 = inputDos.text.toString().toInt()
                    addTexto(txtDos, (2 * inputDos.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })
        // Factor 1 keeps the same code shape as the other denominations; the amount equals the
        // count.
        inputUno.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {
                    //validar cantidad
                    if ((inputUno.text.toString().length == 0)) {
                        inputUno.setText("0")
                    }
                    cashAudit.denomination1 = inputUno.text.toString().toInt()
                    addTexto(txtUno, (1 * inputUno.text.toString().toDouble()).toString())
                    totalEfectivo()
                }
            }
        })

        // The 0.50 coin count is still stored as a whole number; only the amount field uses the
        // fractional value.
        inputPuntoCinco.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {

                if (!hasFocus) {

                    //validar cantidad
                    if ((inputPuntoCinco.text.toString().length == 0)) {
                        inputPuntoCinco.setText("0")
                    }
                    cashAudit.denomination0_50 = inputPuntoCinco.text.toString().toInt()
                    // Multiplies by 0.50 instead of an integer face value, e.g. 7 coins give
                    // "3.50".
                    addTexto(txtPuntoCinco, (inputPuntoCinco.text.toString().toDouble() * 0.50).toString())
                    totalEfectivo()
                }
            }
        })
    }

    /**
     * imprimir ticket
     */
    private fun printTicket(header: String) {
        // Any exception from setting up the printer or printing is caught and dropped, so the
        // print click always returns normally.
        try {
            var firma = ""

            // Sets up PrinterManager with the hosting activity each time a ticket is printed,
            // before any printing call.
            PrinterManager.init(
                activity,
                "1.0",
                "1"
            )
            // printerReady is cleared before each print job starts.
            TicketPrinter.printerReady = false

            // Signature lines for operator, administrator and supervisor are passed as the footer
            // after the ticket body.
            firma += "Operador:____________________\n\n"

            firma += "Administrador:__________________\n\n"


            firma += "Supervisor:____________________\n\n"


            // The built ticket goes in as the header argument, with an empty second argument and
            // the signature block last.
            TicketPrinter.printPlainText(
                header,
                "",
                firma
            )
        } catch (e: Exception) {

        }
    }


    /**
     * sumar total en efectivo
     */
    private fun totalEfectivo() {


        // Reads the formatted amount fields rather than recomputing count times value, so each
        // amount must already have been written by its focus listener.
        val mil: Double = amountPay(txtMil).toDouble()
        val kientos: Double = amountPay(txtkinientos).toDouble()
        val doscientos: Double = amountPay(txtDoscientos).toDouble()
        val cien: Double = amountPay(txtCien).toDouble()

        val cincuenta: Double = amountPay(txtCincuenta).toDouble()
        val veite: Double = amountPay(txtVeinte).toDouble()
        val diez: Double = amountPay(txtDiez).toDouble()
        val cinco: Double = amountPay(txtCinco).toDouble()
        val dos: Double = amountPay(txtDos).toDouble()
        val uno: Double = amountPay(txtUno).toDouble()
        val punto5: Double = amountPay(txtPuntoCinco).toDouble()

        // Adds all eleven denomination amounts, e.g. 3×1000 + 4×50 + 7×0.50 = 3203.50.
        val sales = mil + kientos + doscientos + cien + cincuenta + veite + diez + cinco + dos + uno + punto5
        // Expected cash minus counted cash; with montoEfectivo 3250 and the sum above, 46.50 is
        // shown in txtDifference.
        val difference = montoEfectivo - sales

        txtDifference.setText(formato.format(difference))
        // Must be stored before flujoTotal runs, because flujoTotal uses this field as the cash
        // term when the active-operation box is checked.
        totalEfectivo = sales
        flujoTotal()
    }


    /**
     * Binding order matters: every view that flujoTotal and the listeners read is bound before
     * initCurrency, and the payments request starts last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_cash_register, container, false)

        // Both ids used by the payments request are taken from global singletons before any view
        // is bound.
        val licenseUser = LicenseManager.getInstance().license
        placeId = licenseUser.alarm.endTime.toString()
        operadorJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()

        txtCashRegister = view.findViewById(R.id.txtCashRegister)
        txtStartDate = view.findViewById(R.id.txtStartDate)
        txtDateArqueo = view.findViewById(R.id.txtDateArqueo)
        txtNameDate = view.findViewById(R.id.txtNameDate)

        //texto cajas
        txtVentasEfectivo = view.findViewById(R.id.txtVentasEfectivo)
        txtVisa = view.findViewById(R.id.txtVisa)
        txtAmex = view.findViewById(R.id.txtAmex)

        txtNameDate.setText(resources.getString(R.string.hint_date_visita) + " " + resources.getString(R.string.cash_register) + ":")
        // Without a current register, the register number and start date are left at their layout
        // values.
        if (CashRegisterActivity.currentRegister != null) {
            // Shows a one-based register number: a currentCashRegister of 0 appears as "1".
            txtCashRegister.setText((CashRegisterActivity.currentRegister!!.currentCashRegister!! + 1).toString())
            txtStartDate.setText(CashRegisterActivity.currentRegister!!.session!!.accountingDate)
        }
        txtDateArqueo.setText(DateHelper.currentShortDateTime())

        txtFlujo = view.findViewById(R.id.txtFlujo)
        // Each summary field gets its watcher before its "0.00" starting text, so the initial
        // value is formatted the same way as later edits.
        txtFlujo.addTextChangedListener(CurrencyTextWatcher(txtFlujo))
        txtFlujo.text = Editable.Factory.getInstance().newEditable("0.00")

        txtIngresos = view.findViewById(R.id.txtIgresos)
        txtIngresos.addTextChangedListener(CurrencyTextWatcher(txtIngresos))
        txtIngresos.text = Editable.Factory.getInstance().newEditable("0.00")

        txtOtros = view.findViewById(R.id.txtOtros)
        txtOtros.addTextChangedListener(CurrencyTextWatcher(txtOtros))
        txtOtros.text = Editable.Factory.getInstance().newEditable("0.00")

        txtDiferenceTotal = view.findViewById(R.id.txtDifferenceTotal)
        txtDiferenceTotal.addTextChangedListener(CurrencyTextWatcher(txtDiferenceTotal))
        txtDiferenceTotal.text = Editable.Factory.getInstance().newEditable("0.00")

        inputNotes = view.findViewById(R.id.txtNotes)
        layoutPrint = view.findViewById(R.id.layout_print)
        // Builds the whole ticket from on-screen text at click time, so it prints whatever the
        // fields show, even if a recalculation has not run yet.
        layoutPrint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var ticket = ""
                // Printing without a register session only shows a toast, and no ticket is built.
                if (CashRegisterActivity.currentRegister == null) {
                    Toast.makeText(context, "No cuenta con session", Toast.LENGTH_SHORT).show()
                    return
                }
                // Same one-based numbering as txtCashRegister.
                ticket += "Arqueo:${CashRegisterActivity.currentRegister!!.currentCashRegister!! + 1}\n"

                ticket += "Operador: ${ProfileManager.getInstance().userName}\n"

                ticket += "Fecha de operaciones${dateOperaciones}\n\n"

                ticket += "Fecha arqueo ${DateHelper.currentShortDateTime()}\n\n"

                // Denomination rows below use a 5-character right-aligned count and a 15-character
                // right-aligned amount after the face-value label.
                ticket += "Moneda      Cantidad     Importe\n"

                // Prints the raw text of both fields, so an empty count prints as spaces rather
                // than 0.
                ticket += "1,000.00  ${String.format("%1$5s", inputMil.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtMil.text.toString()
                    )
                }\n"

                ticket += "  500.00  ${String.format("%1$5s", inputkinientos.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtkinientos.text.toString()
                    )
                }\n"

                ticket += "  200.00  ${String.format("%1$5s", inputDoscientos.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtDoscientos.text.toString()
                    )
                }\n"

                ticket += "  100.00  ${String.format("%1$5s", inputCien.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtCien.text.toString()
                    )
                }\n"

                ticket += "   50.00  ${String.format("%1$5s", inputCincuenta.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtCincuenta.text.toString()
                    )
                }\n"

                ticket += "   20.00  ${String.format("%1$5s", inputVeinte.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtVeinte.text.toString()
                    )
                }\n"

                ticket += "   10.00  ${String.format("%1$5s", inputDiez.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtDiez.text.toString()
                    )
                }\n"

                ticket += "    5.00  ${String.format("%1$5s", inputCinco.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtCinco.text.toString()
                    )
                }\n"

                ticket += "    2.00  ${String.format("%1$5s", inputDos.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtDos.text.toString()
                    )
                }\n"

                ticket += "    1.00  ${String.format("%1$5s", inputUno.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtUno.text.toString()
                    )
                }\n"

                ticket += "    0.50  ${String.format("%1$5s", inputPuntoCinco.text.toString())} ${
                    String.format(
                        "%1$15s",
                        txtPuntoCinco.text.toString()
                    )
                }\n\n"

                // Value rows in the sections below are 28 characters wide: a 14-character
                // left-aligned label plus a 14-character right-aligned amount.
                ticket += "Ventas en Efectivo\n"
                ticket += linea

                // Mirrors the choice in flujoTotal: checked prints the counted denominations and
                // their difference, unchecked prints the manually typed cash fields.
                if (activeOperation.isChecked()) {
                    ticket += String.format("%1$-14s", "Ventas:") + String.format(
                        "%1$14s",
                        formato.format(montoEfectivo)
                    ) + "\n"
                    ticket += String.format("%1$-14s", "Arqueo:") + String.format(
                        "%1$14s",
                        formato.format(totalEfectivo)
                    ) + "\n"
                    // Right-aligned in a 32-character field, so it sits under the amount column.
                    ticket += String.format("%1$32s", lineacorta)
                    ticket += String.format("%1$-14s", "Diferencia:") + String.format(
                        "%1$14s",
                        txtDifference.text.toString()
                    ) + "\n"
                } else {
                    ticket += String.format("%1$-14s", "Ventas:") + String.format(
                        "%1$14s",
                        inputEfectivoSales.text.toString()
                    ) + "\n"
                    ticket += String.format("%1$-14s", "Arqueo:") + String.format(
                        "%1$14s",
                        inputEfectivoArqueo.text.toString()
                    ) + "\n"
                    ticket += String.format("%1$32s", lineacorta)
                    ticket += String.format("%1$-14s", "Diferencia:") + String.format(
                        "%1$14s",
                        inputEfectivoDifference.text.toString()
                    ) + "\n"
                }

                //otros
                ticket += "\nOtros\n"
                ticket += linea

                var stringSubString = ""
                // Notes are cut to 14 characters to fit the label column, e.g. "Propinas de mesa
                // 4" prints as "Propinas de me".
                if (inputNotes.text.toString().length > 14) {
                    stringSubString = inputNotes.text.toString().substring(0, 14)
                } else {
                    stringSubString = inputNotes.text.toString()
                }
                // The amount printed next to the note is the "other" amount field, the same value
                // flujoTotal adds.
                ticket += String.format("%1$-14s", stringSubString) + String.format(
                    "%1$14s",
                    inputMontoOtros.text.toString()
                ) + "\n\n"

                ticket += "Vouchers Amex\n"
                ticket += linea
                ticket += String.format("%1$-14s", "Ventas:") + String.format(
                    "%1$14s",
                    inputAmexSales.text.toString()
                ) + "\n"
                ticket += String.format("%1$-14s", "Arqueo:") + String.format(
                    "%1$14s",
                    inputAmexArqueo.text.toString()
                ) + "\n"
                ticket += String.format("%1$32s", lineacorta)
                ticket += String.format("%1$-14s", "Diferencia:") + String.format(
                    "%1$14s",
                    inputAmexDifference.text.toString()
                ) + "\n\n"
                ticket += "Visa/Mastercard\n"
                ticket += linea
                ticket += String.format("%1$-14s", "Ventas:") + String.format(
                    "%1$14s",
                    inputVisaSales.text.toString()
                ) + "\n"
                ticket += String.format("%1$-14s", "Arqueo:") + String.format(
                    "%1$14s",
                    inputVisaArqueo.text.toString()
                ) + "\n"
                ticket += String.format("%1$32s", lineacorta)
                ticket += String.format("%1$-14s", "Diferencia:") + String.format(
                    "%1$14s",
                    inputVisaDifference.text.toString()
                ) + "\n\n"

                // The totals block uses an 18-character label and a 10-character amount, keeping
                // the same 28-character row width as the sections above.
                ticket += String.format("%1$-18s", "Total de ingresos:") + String.format(
                    "%1$10s",
                    txtIngresos.text.toString()
                ) + "\n"
                ticket += String.format("%1$-18s", "Total de flujo:") + String.format(
                    "%1$10s",
                    txtFlujo.text.toString()
                ) + "\n"
                ticket += String.format("%1$-18s", "Otros:") + String.format(
                    "%1$10s",
                    txtOtros.text.toString()
                ) + "\n"
                ticket += String.format("%1$-18s", "Diferencia:") + String.format(
                    "%1$10s",
                    txtDiferenceTotal.text.toString()
                ) + "\n"

                // Sent to printTicket, which adds the signature lines and swallows any printing
                // error.
                printTicket(ticket)
            }
        })

        txtDifference = view.findViewById(R.id.txtDifference)
        txtNameOperador = view.findViewById(R.id.txtNameOperador)
        txtNameOperador.setText(ProfileManager.getInstance().userName)

        btAceptar = view.findViewById(R.id.btAceptar)
        // The accept button's work is done by ArqueoOnClickListener, which gets this fragment.
        btAceptar.setOnClickListener(ArqueoOnClickListener(this))


        //layout cantidades
        layoutEfectivo = view.findViewById(R.id.salesEfectivo)
        layoutVisa = view.findViewById(R.id.salesVisa)
        layoutAmex = view.findViewById(R.id.salesAmex)

        //otros
        inputMontoOtros = view.findViewById(R.id.txtMontoOtros)
        inputMontoOtros.addTextChangedListener(CurrencyTextWatcher(inputMontoOtros))
        inputMontoOtros.text = Editable.Factory.getInstance().newEditable("0.00")
        // Focus handling for the "other" amount is delegated to OtherAmountFocusListener, which
        // gets this fragment.
        inputMontoOtros.setOnFocusChangeListener(OtherAmountFocusListener(this))

        //efective textos
        inputEfectivoSales = layoutEfectivo.findViewById<EditText>(R.id.inputSale)
        inputEfectivoSales.addTextChangedListener(CurrencyTextWatcher(inputEfectivoSales))
        inputEfectivoSales.text = Editable.Factory.getInstance().newEditable("0.00")

        inputEfectivoArqueo = layoutEfectivo.findViewById<EditText>(R.id.inputArqueo)
        inputEfectivoArqueo.addTextChangedListener(CurrencyTextWatcher(inputEfectivoArqueo))
        inputEfectivoArqueo.text = Editable.Factory.getInstance().newEditable("0.00")
        // The cash difference is recalculated only when the arqueo field loses focus; editing the
        // sales field alone leaves the difference stale until then.
        inputEfectivoArqueo.setOnFocusChangeListener(object : View.OnFocusChangeListener {

            override fun onFocusChange(view: View?, hasFocus: Boolean) {

                if (!hasFocus) {

                    val prosaSales = amountPay(inputEfectivoSales)
                    val prosaArqueo = amountPay(inputEfectivoArqueo)
                    // Sales minus counted, e.g. sales 500.00 and counted 480.00 give a difference
                    // of 20.00.
                    val totalProsa = prosaSales.toDouble() - prosaArqueo.toDouble()
                    addTexto(inputEfectivoDifference, totalProsa.toString())
                    flujoTotal()

                }
            }
        })

        inputEfectivoDifference = layoutEfectivo.findViewById<EditText>(R.id.inputDifference)
        inputEfectivoDifference.addTextChangedListener(CurrencyTextWatcher(inputEfectivoDifference))
        inputEfectivoDifference.text = Editable.Factory.getInstance().newEditable("0.00")

        //visa textos
        inputVisaSales = layoutVisa.findViewById<EditText>(R.id.inputSale)
        inputVisaSales.addTextChangedListener(CurrencyTextWatcher(inputVisaSales))
        inputVisaSales.text = Editable.Factory.getInstance().newEditable("0.00")

        inputVisaArqueo = layoutVisa.findViewById<EditText>(R.id.inputArqueo)
        inputVisaArqueo.addTextChangedListener(CurrencyTextWatcher(inputVisaArqueo))
        inputVisaArqueo.text = Editable.Factory.getInstance().newEditable("0.00")
        // Same rule for Visa: the difference and the flow refresh only when the counted field
        // loses focus.
        inputVisaArqueo.setOnFocusChangeListener(object : View.OnFocusChangeListener {

            override fun onFocusChange(view: View?, hasFocus: Boolean) {

                if (!hasFocus) {

                    val visaSales = amountPay(inputVisaSales)
                    val visaArqueo = amountPay(inputVisaArqueo)
                    val visaDifference = visaSales.toDouble() - visaArqueo.toDouble()
                    addTexto(inputVisaDifference, visaDifference.toString())
                    flujoTotal()

                }
            }
        })

        inputVisaDifference = layoutVisa.findViewById<EditText>(R.id.inputDifference)
        inputVisaDifference.addTextChangedListener(CurrencyTextWatcher(inputVisaDifference))
        inputVisaDifference.text = Editable.Factory.getInstance().newEditable("0.0")

        // amex textos
        inputAmexSales = layoutAmex.findViewById<EditText>(R.id.inputSale)
        inputAmexSales.addTextChangedListener(CurrencyTextWatcher(inputAmexSales))
        inputAmexSales.text = Editable.Factory.getInstance().newEditable("0.0")

        inputAmexArqueo = layoutAmex.findViewById<EditText>(R.id.inputArqueo)
        inputAmexArqueo.addTextChangedListener(CurrencyTextWatcher(inputAmexArqueo))
        inputAmexArqueo.text = Editable.Factory.getInstance().newEditable("0.0")
        // Same rule for AMEX; flujoTotal then picks up the new counted value from inputAmexArqueo.
        inputAmexArqueo.setOnFocusChangeListener(object : View.OnFocusChangeListener {

            override fun onFocusChange(view: View?, hasFocus: Boolean) {

                if (!hasFocus) {

                    val AmexSales = amountPay(inputAmexSales)
                    val AmexArqueo = amountPay(inputAmexArqueo)
                    val AmexDifference = AmexSales.toDouble() - AmexArqueo.toDouble()
                    addTexto(inputAmexDifference, AmexDifference.toString())
                    flujoTotal()

                }
            }
        })

        inputAmexDifference = layoutAmex.findViewById<EditText>(R.id.inputDifference)
        inputAmexDifference.addTextChangedListener(CurrencyTextWatcher(inputAmexDifference))
        inputAmexDifference.text = Editable.Factory.getInstance().newEditable("0.0")

        //detalle
        layout_currency = view.findViewById(R.id.layout_detail)
        activeOperation = view.findViewById(R.id.check_active_operation)
        // Toggling the checkbox is handled by ActiveOperationClickListener, which gets this
        // fragment; flujoTotal and the ticket both read isChecked at the moment they run.
        activeOperation.setOnClickListener(ActiveOperationClickListener(this))

        // Runs after every field that totalEfectivo and flujoTotal read is bound, so a
        // denomination listener never reaches an uninitialized lateinit property.
        initCurrency(view)
        // Started last, after all views exist, so the callback can safely write into any of them.
        getPaymentsWaiter(placeId, operadorJid)

        return view
    }
}
