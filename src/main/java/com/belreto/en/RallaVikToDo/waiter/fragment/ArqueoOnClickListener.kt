/*
 * Handles a click on the arqueo screen. Without an open cash register session it only shows a
 * toast; otherwise it checks the other-amount and notes fields before asking for a PIN.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity

class ArqueoOnClickListener(val fragment: ArqueoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val session = CashRegisterActivity.currentRegister
        if (session == null) {
            Toast.makeText(fragment.context, "No cuenta con session", Toast.LENGTH_SHORT).show()
            return
        }

        // A positive other amount needs a note; the PIN dialog opens only when that amount is zero
        // or a note is filled in.
        if ((fragment.amountPay(fragment.inputMontoOtros!!)!!.toDouble() > 0) && (fragment.inputNotes!!.text.toString().isEmpty())) {
            fragment.inputNotes!!.error = "Campo requerido"
        } else {
            UtilActivity.dialogPIN(fragment.context!!, ArqueoPinListener(this))
        }
    }
}
