/*
 * Shows a cash-inflow form with the current date and time, an amount field and a notes field, and
 * opens a PIN dialog when accept is pressed with a positive amount. When a cash register session
 * is already open, the amount is filled with that session's total and locked. amountPay turns the
 * displayed currency text into a plain number string, which the accept check then parses.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

class CashInflowFragment : Fragment() {

    var inputMonto: EditText? = null
    var startDate: TextView? = null
    var inpuNotes: EditText? = null
    var placeId = ""
    var barProgress = ProgressDialogHelper()
    val formato = DecimalFormat("0.00")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_cash_inflow, container, false)

        placeId = LicenseManager.getInstance().license.alarm.endTime.toString()
        inputMonto = rootView.findViewById(R.id.txtMonto)
        inputMonto!!.addTextChangedListener(CurrencyTextWatcher(inputMonto!!))
        inputMonto!!.setText(Editable.Factory.getInstance().newEditable("0.0"))

        startDate = rootView.findViewById(R.id.txtStartDate)
        startDate!!.text = DateHelper.currentShortDateTime()

        inpuNotes = rootView.findViewById(R.id.txtNotes)
        val btAceptar = rootView.findViewById<Button>(R.id.btAceptar)

        // The anonymous subclass replaces the listener's click handling and reads the amount
        // through amountPay, so an empty or unparseable amount counts as 0.0 and is rejected.
        btAceptar.setOnClickListener(object : CashInflowAcceptListener(this@CashInflowFragment) {
            override fun onClick(view: View) {
                // For example "$1,250.00" becomes "1250.00", parses to 1250.0 and opens the PIN
                // dialog, while "0.00" clears the field and marks it as required.
                if ((amountPay(inputMonto!!).toDoubleOrNull() ?: 0.0) > 0.0) {
                    UtilActivity.dialogPIN(context!!, CashInflowPinListener(this))
                } else {
                    inputMonto!!.requestFocus()
                    inputMonto!!.text.clear()
                    inputMonto!!.setSelection(0)
                    inputMonto!!.error = "campo requerido"
                }
            }
        })

        if (CashRegisterActivity.currentRegister != null) {
            // A session total of 1250.5 is shown as "1250.50", and disabling the field keeps the
            // accept check on that total.
            inputMonto!!.setText(Editable.Factory.getInstance().newEditable(formato.format(CashRegisterActivity.currentRegister!!.total)))
            inputMonto!!.isEnabled = false
        }

        return rootView
    }

    /**
     * Trims characters at or below a space from both ends, then drops every "$" and ",". For "
     * $1,250.00 " the scan ends with first 2 and end 10, giving "1250.00". Empty or all-blank text
     * gives an empty string.
     */
    fun amountPay(imput: EditText): String {
        val text = imput.text.toString()
        var first = 0
        var end = text.length - 1
        var checkStart = true
        while (first <= end) {
            val value = text[if (checkStart) first else end]
            val endpad = value <= ' '
            if (!checkStart) {
                if (endpad) {
                    end--
                } else {
                    break
                }
            } else if (endpad) {
                first++
            } else {
                checkStart = false
            }
        }

        val res = text.subSequence(first, end + 1).toString()
        var res2 = res.replace("$", "")

        res2 = res2.replace(",", "")
        return res2
    }
}
