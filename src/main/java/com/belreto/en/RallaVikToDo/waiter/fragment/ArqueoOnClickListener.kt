package com.belreto.en.RallaVikToDo.waiter.fragment

import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity

class ArqueoOnClickListener(private val owner: ArqueoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val session = CashRegisterActivity.holder.getSession()
        // Without a session nothing is checked, and the PIN dialog is never opened.
        if (session == null) {
            Toast.makeText(owner.context, "No cuenta con session", Toast.LENGTH_SHORT).show()
            return
        }

        // Notes are required only when the other-amount is above zero. Otherwise the PIN dialog
        // opens.
        if ((owner.amountPay(owner.inputMontoOtros!!)!!.toDouble() > 0) && (owner.inputNotes!!.text.toString().isEmpty())) {
            owner.inputNotes!!.error = "Campo requerido"
        } else {
            UtilActivity.dialogPIN(owner.context!!, ArqueoPinListener(this))
        }
    }
}
