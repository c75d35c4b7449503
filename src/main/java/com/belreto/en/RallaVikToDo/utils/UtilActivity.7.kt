package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.text.ParseException

@SuppressLint("StaticFieldLeak")
class UtilActivity {
    interface CoordinatesListener {
        fun onCoordinates(latitude: String, longitude: String, accuracy: Double)
    }








    interface BooleanResultListener {
        fun resultDialog(isOk: Boolean, title: String, msg: String)
    }



    interface CardEditListener {
        fun onCardEdited(alias: String, pin:String)
    }
    fun dialogDesglosePago(
        context: Context,
        totalPagar: String,
        delegate: CoordinatesListener
    ) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_deglose_pay)

        var result = "0.00"
        var inputValue = ""

        var tip = 0.00
        var decimalFormat = DecimalFormat("0.00")
        val btnPay = dialog.findViewById<Button>(R.id.button_pay)
        val totalTipInput = dialog.findViewById<EditText>(R.id.total_recibi)
        val layoutPropina = dialog.findViewById<LinearLayout>(R.id.layout_propina)
        val rbPropina0 = dialog.findViewById<RadioButton>(R.id.rb_propina0)
        val rbPropina5 = dialog.findViewById<RadioButton>(R.id.rb_propina5)
        val rbPropina10 = dialog.findViewById<RadioButton>(R.id.rb_propina10)
        val rbPropina15 = dialog.findViewById<RadioButton>(R.id.rb_propina15)
        val rbOtro = dialog.findViewById<RadioButton>(R.id.rb_otro)
        val inputPropina = dialog.findViewById<EditText>(R.id.input_totalPropina)
        inputPropina.addTextChangedListener(CurrencyTextWatcher(inputPropina))
        // The tip field starts at "0.0", so choosing "Otro" without typing counts as a zero tip,
        // not as an empty field.
        inputPropina.text = Editable.Factory.getInstance().newEditable(0.0.toString())
        rbPropina0.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbPropina5.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbPropina10.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbPropina15.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbOtro.setOnClickListener {
            inputPropina.visibility = View.VISIBLE
        }
        val inputMonto = dialog.findViewById<EditText>(R.id.total_abono)

        inputMonto.addTextChangedListener(
            CurrencyTextWatcher(inputMonto)
        )
        // The amount due is filled in from the caller and then locked, so only the received amount
        // and the tip choice can change the totals.
        inputMonto.text = Editable.Factory.getInstance().newEditable(totalPagar)
        inputMonto.isEnabled = false

        val txtAccount: TextView = dialog.findViewById(R.id.txtAccount)
        val txtPropina: TextView = dialog.findViewById(R.id.txtPropina)
        val txtTotal: TextView = dialog.findViewById(R.id.txtTotal)
        val txtIndividualPayment: TextView = dialog.findViewById(R.id.txtIndividualPayment)
        val btAceptar = dialog.findViewById<Button>(R.id.btAceptar)

        btAceptar.setOnClickListener {
            dialog.dismiss()
            // This reports the values cached by the last afterTextChanged. If the received field
            // was never edited, they are still "", "0.00" and 0.0.
            delegate.onCoordinates(inputValue, result, tip)
        }
        btnPay.setOnClickListener {
            val valueText = if(totalTipInput.text.toString().isNullOrEmpty()) "0" else totalTipInput.text.toString()

            // isSelected acts as a re-entry guard so that taps that arrive while one is being
            // handled are ignored. It is cleared again on both the error path and the success
            // path.
            if(!it.isSelected) {
                var currentRadioButtonId = 0
                it.isSelected = true
                if(rbPropina0.isChecked) {

                    currentRadioButtonId = rbPropina0.id

                } else if(rbPropina5.isChecked) {

                    currentRadioButtonId = rbPropina5.id

                } else if(rbPropina10.isChecked) {

                    currentRadioButtonId = rbPropina10.id

                } else if(rbPropina15.isChecked) {

                    currentRadioButtonId = rbPropina15.id

                } else if(rbOtro.isChecked) {
                    if(!inputPropina.text.toString().isNullOrEmpty()) {
                        currentRadioButtonId = rbOtro.id
                    }

                }
                // valueText is the amount received and inputMonto holds the amount due. A negative
                // difference means the customer handed over less than is owed, so the payment is
                // refused.
                val diff = decimalFormat.parse(valueText).toDouble() - decimalFormat.parse(inputMonto.text.toString()).toDouble()

                // The payment goes through only when enough was received and a tip option counts
                // as chosen. "Otro" counts only when its field is not empty. If no option is
                // checked, the id stays 0 and a message is shown.
                if(diff < 0 || currentRadioButtonId == 0){

                    val msg: String = if(diff < 0){
                        "El total recibido debe ser mayor o igual al total a pagar."
                    } else {
                        "Debe seleccionar el monto de la propina."
                    }
                    Toast.makeText(
                        context, msg,
                        Toast.LENGTH_SHORT
                    ).show()
                    it.isSelected = false
                } else {
                    it.isSelected = false
                    dialog.dismiss()
                    val total = decimalFormat.parse(inputMonto.text.toString()).toDouble()

                    val selectedTip = if(rbPropina0.isChecked) {

                        0.0

                    } else if(rbPropina5.isChecked) {

                        // Percentage tips are worked out from the amount due, not from the amount
                        // received. For example, 200.00 at 10% gives a tip of 20.00 and a total of
                        // 220.00.
                        total * 0.05

                    } else if(rbPropina10.isChecked) {

                        total * 0.10

                    } else if(rbPropina15.isChecked) {

                        total * 0.15

                    } else if(rbOtro.isChecked) {

                        if(!inputPropina.text.toString().isNullOrEmpty()) {
                            inputPropina.text.toString().toDouble()
                        } else {
                            0.0
                        }

                    } else {
                        0.0
                    }
                    // The arguments are the received amount, the due amount plus tip formatted to
                    // two decimals, and the tip as a Double. This matches the order that btAceptar
                    // passes from the cached values.
                    delegate.onCoordinates(
                        decimalFormat.parse(valueText).toString(),
                        decimalFormat.format(total + selectedTip).toString(),
                        selectedTip
                    )
                }
            }

        }

        // Keeps the breakdown (account, tip, total, individual payment) in step with the amount received
        totalTipInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is skipped, so the cached values and labels keep the last non-empty
                // state.
                if(!s.isNullOrEmpty()) {

                    try {
                        val total = decimalFormat.parse(inputMonto.text.toString()).toDouble()

                        tip = if(rbPropina0.isChecked) {

                            0.0

                        } else if(rbPropina5.isChecked) {

                            total * 0.05

                        } else if(rbPropina10.isChecked) {

                            total * 0.10

                        } else if(rbPropina15.isChecked) {

                            total * 0.15

                        } else if(rbOtro.isChecked) {

                            if(!inputPropina.text.toString().isNullOrEmpty()) {
                                inputPropina.text.toString().toDouble()
                            } else {
                                0.0
                            }

                        } else {
                            0.0
                        }
                        result = decimalFormat.format(total + tip).toString()
                        inputValue = decimalFormat.parse(s.toString()).toString()

                        txtAccount.setText("Cuenta: $ " + decimalFormat.format(total))
                        txtPropina.setText("Propina: $ " + decimalFormat.format(tip))
                        txtTotal.setText("Total: $ " + decimalFormat.format(total + tip))
                        txtIndividualPayment.setText("Pago individual: $ " + decimalFormat.format(result.toDouble()))
                    } catch (e: ParseException) {

                        e.printStackTrace()
                    }

                }
            }
        })
        val lp = WindowManager.LayoutParams()

        // The current window attributes are copied so that only width and height change. The
        // window then spans the screen width and sizes its height to the content.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.window!!.attributes = lp
        dialog.window!!.setDimAmount(0F)
        dialog.setCanceledOnTouchOutside(true)
        // This assigns the animation on the attributes object already applied to the window, after
        // the layout params were set.
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()

    }
    fun dialogDesgloseResponse(context: Context, totalPayment: String, _propina: String, invividualPayment: String) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_individual_payment)

        val txtIndividualAccount: TextView = dialog.findViewById(R.id.txtAccount)
        val txtTip: TextView = dialog.findViewById(R.id.txtPropina)
        val txtTotal: TextView = dialog.findViewById(R.id.txtTotal)
        val txtIndividualPayment: TextView = dialog.findViewById(R.id.txtIndividualPayment)

        val btAccept: Button = dialog.findViewById(R.id.btAceptar)

        btAccept.setOnClickListener {
            dialog.dismiss()
        }
        val decimalFormat = DecimalFormat("0.00")

        txtIndividualAccount.text = "Cuenta: $ " + decimalFormat.format(totalPayment.toDouble())
        txtTip.text = "Propina: $ " + decimalFormat.format(_propina.toDouble())
        txtTotal.text = "Total: $ " + decimalFormat.format(totalPayment.toDouble() + _propina.toDouble())
        txtIndividualPayment.text = "Pago individual: $ " + decimalFormat.format(invividualPayment.toDouble())

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setDimAmount(0F)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()

    }


    fun dialogDiscount(
        context: Context,
        account: Double,
        checkTotal: Double,
        delegate: BooleanResultListener
    ) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_discount_waiter)

        val btnPay = dialog.findViewById<Button>(R.id.button_pay)
        val inputNote = dialog.findViewById<EditText>(R.id.inputNotes)
        val inputMonto = dialog.findViewById<EditText>(R.id.total_abono)

        inputMonto.addTextChangedListener(
            CurrencyTextWatcher(inputMonto)
        )
        inputMonto.text = Editable.Factory.getInstance().newEditable("0.00")

        btnPay.setOnClickListener {

            // This normalises the text to a two-decimal form before comparing it with "0.00". A
            // trailing "." gets "00" appended, and any text exactly four characters long gets one
            // "0" appended. For example, "12." becomes "12.00" and "1.50" becomes "1.500".
            val editTextInputValueString = when {


                inputMonto.text.toString().isEmpty() -> {
                    "0.00"
                }
                inputMonto.text.toString().last().toString() == "." -> {

                    inputMonto.text.toString().plus("00")

                }
                inputMonto.text.toString().length == 4 -> {

                    inputMonto.text.toString().plus("0")

                }
                else -> {
                    inputMonto.text.toString()
                }

            }

            // Any input other than the literal "0.00" is parsed. For example, "0.0" or "0" pass
            // this check and reach the comparison against account.
            if (editTextInputValueString != "0.00") {
                val decimalFormat = DecimalFormat("0.00")
                val parse = decimalFormat.parse(editTextInputValueString).toDouble()

                // The discount may equal the original account but never exceed it. Both branches
                // report success with the same arguments.
                if(parse <= account) {
                    if(parse == account){
                        dialog.dismiss()
                        delegate.resultDialog(true, parse.toString(), checkTotal.toString())
                    } else {
                                dialog.dismiss()
                                delegate.resultDialog(
                                    true,
                                    parse.toString(),
                                    checkTotal.toString()
                                )
                    }

                }else {
                    Toast.makeText(context, "La cantidad debe de ser menor o igual a la cuenta original", Toast.LENGTH_LONG).show()
                    // On rejection the dialog stays open and the listener still gets a false
                    // result with empty strings.
                    delegate.resultDialog(false, "","")
                }

            } else {
                Toast.makeText(context, "La cantidad debe de ser mayor a 0.00", Toast.LENGTH_LONG).show()
                delegate.resultDialog(false, "","")
            }
        }



        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }
    fun dialogDiscountPorcentage(
        context: Context,
        account: Double,
        checkTotal: Double,
        delegate: BooleanResultListener
    ) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_discount_porcentage_waiter)

        val btnPay = dialog.findViewById<Button>(R.id.button_pay)
        val totalDiscount = dialog.findViewById<EditText>(R.id.total_abono)
        val editNote = dialog.findViewById<EditText>(R.id.inputNotes)

        btnPay.setOnClickListener {

            // This uses the same normalisation as dialogDiscount, with the value read as a
            // percentage.
            val editTextInputValueString = when {


                totalDiscount.text.toString().isEmpty() -> {
                    "0.00"
                }
                totalDiscount.text.toString().last().toString() == "." -> {

                    totalDiscount.text.toString().plus("00")

                }
                totalDiscount.text.toString().length == 4 -> {

                    totalDiscount.text.toString().plus("0")

                }
                else -> {
                    totalDiscount.text.toString()
                }

            }
            if (editTextInputValueString != "0.00") {
                val decimalFormat = DecimalFormat("0.00")
                val parse = decimalFormat.parse(editTextInputValueString).toDouble()

                // Only percentages below 100 are accepted. A value of exactly 100 is rejected.
                if(parse < 100) {
                                dialog.dismiss()
                                delegate.resultDialog(
                                    true,
                                    parse.toString(),
                                    checkTotal.toString()
                                )


                }else {
                    Toast.makeText(
                        context,
                        "La cantidad debe de menor del 100%",
                        Toast.LENGTH_LONG
                    ).show()
                    delegate.resultDialog(false, "", "")
                }

            } else {
                Toast.makeText(
                    context,
                    "La cantidad debe de ser mayor a 0.00",
                    Toast.LENGTH_LONG
                ).show()
                delegate.resultDialog(false, "","")

            }
        }





        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }

    fun dialogEditCard(
        context: Context,
        delegate: CardEditListener) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_edit_card)
        val alias = dialog.findViewById<EditText>(R.id.inputAlias)
        val password = dialog.findViewById<EditText>(R.id.inputPin)
        val btnClose = dialog.findViewById<Button>(R.id.bt_close)
        val btnSave = dialog.findViewById<Button>(R.id.bt_save)


        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        btnSave.setOnClickListener {
            // The alias is checked before the PIN, so only the first missing field is reported.
            if(!alias.text.isNullOrEmpty()) {
                if(!password.text.isNullOrEmpty()) {
                    delegate.onCardEdited(alias.text.toString(), password.text.toString())
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, "Ingrese PIN de seguridad", Toast.LENGTH_LONG).show()
                }

            } else {
                Toast.makeText(context, "Ingrese un alias para la tarjeta", Toast.LENGTH_LONG).show()
            }

        }
        val lp = WindowManager.LayoutParams()

        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Back-press and outside taps cannot dismiss this dialog. It closes only through bt_close
        // or a successful save.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        with(dialog.window!!) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0F)
        }
        dialog.show()
    }
}
