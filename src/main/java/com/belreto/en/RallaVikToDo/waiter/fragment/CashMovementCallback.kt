/*
 * Records a cash movement after a successful PIN login, filling a CashClosure from the movement
 * form and sending it as a deposit or a withdrawal. The PIN's user becomes the auditor, while
 * operator and device come from values the fragment already holds. The fragment is reached through
 * owner.owner, the CashOutPinListener's own owner.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure
import com.belreto.en.RallaVikToDo.waiter.model.UserName as UserByPin

class CashMovementCallback(val owner : CashOutPinListener) : CloudApi.ResultCallback {
    override fun onFinished(result1: Any?) {
        val userName = result1 as UserByPin
        val cashClosure = CashClosure()
        cashClosure.currency = "MXN"
        cashClosure.placeId = owner.owner.fragment.placeId
        cashClosure.description = owner.owner.fragment.inpuNotes!!.text.toString()
        cashClosure.total = owner.owner.fragment.amountPay(owner.owner.fragment.inputMonto!!)
        cashClosure.operatorJid = owner.owner.fragment.operadorJid
        cashClosure.deviceId = owner.owner.fragment.deviceId
        cashClosure.auditorJid = userName.fullName
        // The spinner's selected item is sent as text, exactly as the spinner shows it.
        cashClosure.responsibleForMovementJid = owner.owner.fragment.spinerUser.selectedItem.toString()

        // Only a selected item equal to "Ingreso" sends "depositMoney" with
        // CashOutSuccessCallback. Any other choice, including a different spelling or case, sends
        // "withdrawalMoney" with CashOutRefreshCallback.
        if(owner.owner.fragment.spinerMoviminetos.selectedItem.equals("Ingreso")){

            CloudApi.getInstance().auditCashRegister(owner.owner.fragment.placeId, "depositMoney", cashClosure, CashOutSuccessCallback(this))
        } else {
            CloudApi.getInstance().auditCashRegister(owner.owner.fragment.placeId, "withdrawalMoney", cashClosure, CashOutRefreshCallback(this))

        }

    }

    /**
     * If the PIN login fails, the progress dialog closes, the message is shown and no movement is
     * sent.
     */
    override fun onFailed(errorMsg: String?) {
        owner.owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.fragment.context, errorMsg, Toast.LENGTH_SHORT).show()
    }


}
