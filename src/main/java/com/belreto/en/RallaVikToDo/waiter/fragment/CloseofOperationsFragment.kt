/*
 * Runs a cash-register closing screen: the operator types a count for each bill and coin, and each
 * row shows that count times its face value. Each count field's focus-loss listener does three
 * things. It stores the count in cashAudit, writes the row amount into the matching txt field
 * through addTexto, and re-sums every row with totalEfectivo. onCreateView must bind every
 * lateinit view and seed the amount fields before any listener fires, and it ends by requesting
 * the waiter's audit payments behind a progress dialog. actionPrint reads the same fields back
 * into a fixed-width text ticket, and printTicket sends that ticket to the printer.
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
import androidx.fragment.app.Fragment
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure
import com.belreto.qbitsapp.todo.cams.R
import app.license.manager.LicenseManager
import java.text.DecimalFormat

class CloseofOperationsFragment : Fragment() {
    var montoAmex = 0.0
    var montoProsa = 0.0
    var quantityAMEX = 0
    var quantityProsa = 0

    fun addTexto(input: EditText?, valor: String){
        val df = DecimalFormat("0.00")
        val out = df.format(valor.toDouble())
        input!!.text = Editable.Factory.getInstance().newEditable(out)

    }

    private fun amountPay(imput: EditText): String {
        val s = imput.text.toString()
        var start = 0
        var end = s.length - 1
        var startHasFound = false

        while (start <= end) {
            // One index serves both phases: while the first non-blank character is still unknown
            // it tests the front, and after that it tests the back.
            val charAtStart = if (startHasFound) end else start
            val startIsEmpty = s[charAtStart] <= ' '
            // we found a non whitespace character at the start so we stop searching
            // but if it is a whitespace keep cutting
            if (!startHasFound) {
                if (!startIsEmpty) {
                    startHasFound = true
                } else {
                    start += 1
                }
            } else {
                // end is not found so keep moving backwards if a char is emtpy
                if (startIsEmpty) {
                    end -= 1
                } else {
                    break
                }
            }
        }
        val amount = s.subSequence(start, end + 1).toString()

        return amount.replace("$", "").replace(",", "")
    }

    /**
     * Applies the same trimming and "$"/"," stripping as the EditText overload, but works on a
     * plain String. For example, "$2,000.00 " gives "2000.00".
     */
    private fun amountPay(imput: String): String {
        val s = imput

        var start = 0
        var end = s.length - 1
        var startHasFound = false

        while (start <= end) {
            val charAtStart = if (startHasFound) end else start
            val startIsEmpty = s[charAtStart] <= ' '
            // we found a non whitespace character at the start so we stop searching
            // but if it is a whitespace keep cutting
            if (!startHasFound) {
                if (!startIsEmpty) {
                    startHasFound = true
                } else {
                    start += 1
                }
            } else {
                // end is not found so keep moving backwards if a char is emtpy
                if (startIsEmpty) {
                    end -= 1
                } else {
                    break
                }
            }
        }
        val amount = s.subSequence(start, end + 1).toString()

        return amount.replace("$", "").replace(",", "")
    }

    /**
     * Attaches the CurrencyTextWatcher before writing "0.00", so the seed value already passes
     * through the watcher. After this, every amount field holds parseable text before its first
     * focus change.
     */
    private fun configEditTex(input: EditText?) {
        input!!.addTextChangedListener(CurrencyTextWatcher(input))
        val str = "0.00"
        input!!.text = Editable.Factory.getInstance().newEditable(str)
    }
    /**
     * Shown before the audit-payments request starts; the fragment itself is handed to the
     * callback, so the response can reach this fragment's fields.
     */
    var barProgress: ProgressDialogHelper = ProgressDialogHelper()
    /**
     * Started once from onCreateView, after the views are bound. The request is asynchronous, so
     * this returns before any payment data arrives.
     */
    private fun getPaymentsWaiter(placeId: String, operadorJid: String) {
        barProgress.show(context, false)
        CloudApi.getInstance().getAuditPayments(placeId, operadorJid, CloseOperationsPaymentsCallback(this))

    }
    private fun totalEfectivo(){
        val mill = amountPay(txtMil).toDouble()
        val kientos = amountPay(txtkinientos).toDouble()
        val doscientos = amountPay(txtDoscientos).toDouble()
        val cien = amountPay(txtCien).toDouble()
        val cincuenta = amountPay(txtCincuenta).toDouble()
        val veinte = amountPay(txtVeinte).toDouble()
        val diez = amountPay(txtDiez).toDouble()
        val cinco = amountPay(txtCinco).toDouble()
        val dos = amountPay(txtDos).toDouble()
        val uno = amountPay(txtUno).toDouble()
        val puntocinco = amountPay(txtPuntoCinco).toDouble()

        val total = mill+kientos+doscientos+cien+cincuenta+veinte+diez+cinco+dos+uno+puntocinco

        // Shows the raw Double with Kotlin's default rendering, not the two-decimal row format.
        // For example, 1515.0 is displayed as "$ 1515.0".
        totalEfectivo.text = "$ $total"
    }
    /**
     * Builds the closing ticket from what the screen shows right now, so counts typed into a field
     * that still has focus are not yet reflected in its row amount. The !! calls require
     * currentRegister, its session and its closure counter to be set, unlike onCreateView, which
     * checks currentRegister for null.
     */
    fun actionPrint(){
        var texto  = "          CIERRE DE CAJA\n"
        // The closure number is the stored counter plus one, the same value shown in txtCierre.
        // For example, a counter of 4 prints "Cierre: 5".
        texto += "Cierre: ${CashRegisterActivity.currentRegister!!.currentCashRegisterClosure!!+1}\n"
        texto += "Operador: ${ProfileManager.getInstance().userName}\n"
        texto += "Fecha Inicio:${DateHelper.formatDate(CashRegisterActivity.currentRegister!!.session!!.sessionDate,"dd/MM/yyyy HH:mm")}\n\n"
        texto += "Fecha Fin:${DateHelper.currentShortDateTime()}\n"
        texto += "Terminal: ${AppUtils.getSerialNumber()}\n\n"
        texto += linea
        texto += "Desglose\n\n"
        // %1$10s right-aligns the card total in ten characters. For example, "1,500.00" is printed
        // with two leading spaces, which keeps the amounts in one column on the ticket.
        texto += " Voucher Amex    (${inputAmexquantity.text})"+String.format("%1\$10s",inputAmexTotal.text)+"\n"
        texto += " Visa/Mastercard (${inputProsaquantity.text})"+String.format("%1\$10s",inputProsaTotal.text)+"\n\n"
        texto += "Moneda      Cantidad     Importe\n"
        // Each denomination row right-aligns the count in 5 characters and the row amount in 15.
        // The face-value labels are pre-padded so the three columns line up with the header above.
        texto += "1,000.00  "+String.format("%1\$5s",inputMil.text.toString())+" "+String.format("%1\$15s",txtMil.text.toString())+"\n"
        texto += "  500.00  "+String.format("%1\$5s",inputkinientos.text.toString())+" "+String.format("%1\$15s",txtkinientos.text.toString())+"\n"
        texto += "  200.00  "+String.format("%1\$5s",inputDoscientos.text.toString())+" "+String.format("%1\$15s",txtDoscientos.text.toString())+"\n"
        texto += "  100.00  "+String.format("%1\$5s",inputCien.text.toString())+" "+String.format("%1\$15s",txtCien.text.toString())+"\n"
        texto += "   50.00  "+String.format("%1\$5s",inputCincuenta.text.toString())+" "+String.format("%1\$15s",txtCincuenta.text.toString())+"\n"
        texto += "   20.00  "+String.format("%1\$5s",inputVeinte.text.toString())+" "+String.format("%1\$15s",txtVeinte.text.toString())+"\n"
        texto += "   10.00  "+String.format("%1\$5s",inputDiez.text.toString())+" "+String.format("%1\$15s",txtDiez.text.toString())+"\n"
        texto += "    5.00  "+String.format("%1\$5s",inputCinco.text.toString())+" "+String.format("%1\$15s",txtCinco.text.toString())+"\n"
        texto += "    2.00  "+String.format("%1\$5s",inputDos.text.toString())+" "+String.format("%1\$15s",txtDos.text.toString())+"\n"
        texto += "    1.00  "+String.format("%1\$5s",inputUno.text.toString())+" "+String.format("%1\$15s",txtUno.text.toString())+"\n"
        texto += "    0.50  "+String.format("%1\$5s",inputPuntoCinco.text.toString())+" "+String.format("%1\$15s",txtPuntoCinco.text.toString())+"\n\n"
        // Prints the total text exactly as totalEfectivo left it, including its "$ " prefix.
        texto += " Efectivo         "+String.format("%1\$10s",totalEfectivo.text.toString())+"\n"
        printTicket(texto)
    }

    lateinit var txtCierre: TextView
    lateinit var txtStartDate: TextView
    lateinit var txtOperador:TextView
    lateinit var totalEfectivo:TextView
    lateinit var layoutPrint:LinearLayout
    lateinit var btAceptar:Button
    /**
     * Assigned in onCreateView and passed as the first argument of the audit-payments request.
     */
    var placeId:String = ""

    /**
     * Count fields, one per denomination. Each one's focus-loss listener writes into cashAudit and
     * into the txt field of the same denomination.
     */
    lateinit var  inputCien:EditText
    lateinit var  inputDiez:EditText
    lateinit var  inputDos:EditText
    lateinit var  inputMil:EditText
    lateinit var  inputCinco:EditText
    lateinit var  inputDoscientos:EditText
    lateinit var  inputUno:EditText
    lateinit var  inputCincuenta:EditText
    lateinit var  inputVeinte:EditText
    lateinit var  inputkinientos:EditText
    lateinit var  inputPuntoCinco:EditText

    /**
     * Amount fields, one per denomination. Each holds the count times its face value in "0.00"
     * form, and totalEfectivo and actionPrint read them back.
     */
    lateinit var  txtCien:EditText
    lateinit var  txtDiez:EditText
    lateinit var  txtDos:EditText
    lateinit var  txtMil:EditText
    lateinit var  txtCinco:EditText
    lateinit var  txtDoscientos:EditText
    lateinit var  txtUno:EditText
    lateinit var  txtCincuenta:EditText
    lateinit var  txtVeinte:EditText
    lateinit var  txtkinientos:EditText
    lateinit var  txtPuntoCinco:EditText

    /**
     * Card-voucher quantities and totals. actionPrint reads these, and the two total fields get
     * the currency watcher and a "0.00" seed.
     */
    lateinit var  inputAmexquantity:EditText
    lateinit var  inputProsaquantity:EditText
    lateinit var  inputAmexTotal:EditText
    lateinit var  inputProsaTotal:EditText


    /**
     * Separator line for the ticket; it already ends in a newline, so it can be concatenated
     * directly.
     */
    var linea = "-----------------------------\n"

    /**
     * Holds the whole-number count for each denomination, updated each time a count field loses
     * focus.
     */
    var cashAudit = CashClosure.CashDenominations()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.fragment_close_operations, container, false)

        placeId = LicenseManager.getInstance().license.alarm.endTime.toString()
        txtStartDate = root.findViewById(R.id.txtStartDate)
        txtOperador = root.findViewById(R.id.txtNameOperador)
        txtCierre = root.findViewById(R.id.txtCierre)

        // The header date and closure number are filled only when a register is active; otherwise
        // those views keep their layout text.
        if (CashRegisterActivity.currentRegister != null) {
            txtStartDate.text = DateHelper.formatDate(CashRegisterActivity.currentRegister!!.session!!.sessionDate,"dd/MM/yyyy HH:mm")
            txtCierre.text = (CashRegisterActivity.currentRegister!!.currentCashRegisterClosure!!+1).toString()
        }

        txtOperador.text = ProfileManager.getInstance().userName

        totalEfectivo = root.findViewById(R.id.totalEfectivo)

        // Both click listeners get this fragment, so they act on the same field values and state
        // that actionPrint and the focus listeners use.
        layoutPrint = root.findViewById(R.id.layout_print)
        layoutPrint.setOnClickListener(PrintClickListener(this))
        btAceptar = root.findViewById(R.id.btAceptar)
        btAceptar.setOnClickListener(SessionPinClickListener(this))
        inputMil = root.findViewById(R.id.inputMil)
        inputkinientos = root.findViewById(R.id.inputkinientos)
        inputDoscientos = root.findViewById(R.id.inputDoscientos)
        inputCien = root.findViewById(R.id.inputCien)
        inputCincuenta = root.findViewById(R.id.inputCincuenta)
        inputVeinte = root.findViewById(R.id.inputVeinte)
        inputDiez = root.findViewById(R.id.inputDiez)
        inputCinco = root.findViewById(R.id.inputCinco)
        inputDos = root.findViewById(R.id.inputDos)
        inputUno = root.findViewById(R.id.inputUno)
        inputPuntoCinco = root.findViewById(R.id.inputPuntoCinco)
        inputAmexquantity = root.findViewById(R.id.inputAmexquantity)
        inputProsaquantity = root.findViewById(R.id.inputProsaquantity)
        inputAmexTotal = root.findViewById(R.id.inputAmexTotal)
        configEditTex(inputAmexTotal!!)
        inputProsaTotal = root.findViewById(R.id.inputProsaTotal)
        configEditTex(inputProsaTotal!!)




        // Every amount field is seeded here, before any focus listener can run, because
        // totalEfectivo parses all eleven of them at once.
        txtMil = root.findViewById(R.id.txtMil)
        configEditTex(txtMil)
        txtkinientos = root.findViewById(R.id.txtkinientos)
        configEditTex(txtkinientos)
        txtDoscientos = root.findViewById(R.id.txtDoscientos)
        configEditTex(txtDoscientos)
        txtCien = root.findViewById(R.id.txtCien)
        configEditTex(txtCien!!)
        txtCincuenta = root.findViewById(R.id.txtCincuenta)
        configEditTex(txtCincuenta!!)
        txtVeinte = root.findViewById(R.id.txtVeinte)
        configEditTex(txtVeinte!!)
        txtDiez = root.findViewById(R.id.txtDiez)
        configEditTex(txtDiez!!)
        txtCinco = root.findViewById(R.id.txtCinco)
        configEditTex(txtCinco!!)
        txtDos = root.findViewById(R.id.txtDos)
        configEditTex(txtDos!!)
        txtUno = root.findViewById(R.id.txtUno)
        configEditTex(txtUno!!)
        txtPuntoCinco = root.findViewById(R.id.txtPuntoCinco)
        configEditTex(txtPuntoCinco!!)



        inputMil!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputMil!!.text.toString().length == 0) {
                        inputMil!!.setText("0")
                    }

                    // toInt accepts only whole-number text, so a count such as "2.5" throws here,
                    // before the row amount is written.
                    cashAudit.denomination1000 = inputMil!!.text.toString().toInt()

                    // The row amount is count times face value, formatted by addTexto. For
                    // example, 3 bills give "3000.00", and totalEfectivo is then re-run over every
                    // row.
                    addTexto(txtMil, (inputMil!!.text.toString().toDouble() * 1000).toString())
                    totalEfectivo()
                }
            }
        }

        inputkinientos!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputkinientos!!.text.toString().length == 0) {
                        inputkinientos!!.setText("0")

                    }

                    // Same steps as the 1000 row; for example, a count of 2 stores 2 and shows
                    // "1000.00".
                    cashAudit.denomination500 = inputkinientos!!.text.toString().toInt()

                    addTexto(txtkinientos, (inputkinientos!!.text.toString().toDouble() * 500).toString())
                    totalEfectivo()
                }
            }
        }

        inputDoscientos!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputDoscientos!!.text.toString().length == 0) {
                        inputDoscientos!!.setText("0")

                    }

                    // Same steps as the 1000 row, using a face value of 200.
                    cashAudit.denomination200 = inputDoscientos!!.text.toString().toInt()

                    addTexto(txtDoscientos, (inputDoscientos!!.text.toString().toDouble() * 200).toString())
                    totalEfectivo()
                }
            }
        }

        inputCien!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputCien!!.text.toString().length == 0) {
                        inputCien!!.setText("0")

                    }

                    // Same steps as the 1000 row, using a face value of 100.
                    cashAudit.denomination100 = inputCien!!.text.toString().toInt()

                    addTexto(txtCien!!, (inputCien!!.text.toString().toDouble() * 100).toString())
                    totalEfectivo()
                }
            }
        }

        inputCincuenta!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputCincuenta!!.text.toString().length == 0) {
                        inputCincuenta!!.setText("0")

                    }
                    // Same steps as the 1000 row, using a face value of 50.
                    cashAudit.denomination50 = inputCincuenta!!.text.toString().toInt()

                    addTexto(txtCincuenta!!, (inputCincuenta!!.text.toString().toDouble() * 50).toString())
                    totalEfectivo()
                }
            }
        }

        inputVeinte!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputVeinte!!.text.toString().length == 0) {
                        inputVeinte!!.setText("0")

                    }
                    // Same steps as the 1000 row, using a face value of 20.
                    cashAudit.denomination20 = inputVeinte!!.text.toString().toInt()

                    addTexto(txtVeinte!!, (inputVeinte!!.text.toString().toDouble() * 20).toString())
                    totalEfectivo()
                }
            }
        }
        inputDiez!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputDiez!!.text.toString().length == 0) {
                        inputDiez!!.setText("0")

                    }
                    // Same steps as the 1000 row, using a face value of 10.
                    cashAudit.denomination10 = inputDiez!!.text.toString().toInt()

                    addTexto(txtDiez!!, (inputDiez!!.text.toString().toDouble() * 10).toString())
                    totalEfectivo()
                }
            }
        }

        inputCinco!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputCinco!!.text.toString().length == 0) {
                        inputCinco!!.setText("0")

                    }
                    // Same steps as the 1000 row, using a face value of 5; for example, a count of
                    // 3 shows "15.00".
                    cashAudit.denomination5 = inputCinco!!.text.toString().toInt()


                    addTexto(txtCinco!!, (inputCinco!!.text.toString().toDouble() * 5).toString())
                    totalEfectivo()
                }
            }
        }

        inputDos!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputDos!!.text.toString().length == 0) {
                        inputDos!!.setText("0")

                    }
                    // Same steps as the 1000 row, using a face value of 2.
                    cashAudit.denomination2 = inputDos!!.text.toString().toInt()

                    addTexto(txtDos!!, (inputDos!!.text.toString().toDouble() * 2).toString())
                    totalEfectivo()
                }
            }
        }

        inputUno!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputUno!!.text.toString().length == 0) {
                        inputUno!!.setText("0")

                    }
                    // Face value 1, so the row amount equals the count, for example 7 gives
                    // "7.00".
                    cashAudit.denomination1 = inputUno!!.text.toString().toInt()

                    addTexto(txtUno!!, (inputUno!!.text.toString().toDouble() * 1).toString())
                    totalEfectivo()
                }
            }
        }

        inputPuntoCinco!!.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                } else {
                    if (inputPuntoCinco!!.text.toString().length == 0) {
                        inputPuntoCinco!!.setText("0")

                    }
                    // The count stays a whole number, and only the row amount is halved. For
                    // example, 3 coins store 3 and show "1.50".
                    cashAudit.denomination0_50 = inputPuntoCinco!!.text.toString().toInt()

                    addTexto(txtPuntoCinco!!, (inputPuntoCinco!!.text.toString().toDouble() * 0.5).toString())
                    totalEfectivo()
                }
            }
        }

        // Runs last, after every view and listener is in place. The !! requires a logged-in user
        // with a jid.
        getPaymentsWaiter(placeId,ProfileManager.getInstance().user.jid!!.asEntityBareJidString())
        return root
    }

    /**
     * The text is printed as one plain block, and the two trailing arguments are passed empty.
     * printerReady is cleared before printing. Any exception from init or printing is caught and
     * reported to the user with a short message.
     */
    fun printTicket(header: String) {
        try {
            PrinterManager.init(activity, "1.0", "1")

            TicketPrinter.printerReady = false

            TicketPrinter.printPlainText(header,"","")

        } catch (e: Exception) {
            Toast.makeText(context, "No se pudo imprimir el ticket", Toast.LENGTH_LONG).show()
        }
    }



}
