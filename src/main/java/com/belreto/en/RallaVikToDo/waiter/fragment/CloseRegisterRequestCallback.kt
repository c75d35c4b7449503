/*
 * Builds the register closing record once the PIN login succeeds and sends it as
 * "cashRegisterClosure", passing the answer to PrintRegisterCallback. The PIN's user is recorded
 * as auditor by full name and the signed-in profile's bare jid as operator. The fragment's
 * cashAudit is sent as the counted cash, in the same field the audit flow uses when its switch is
 * on.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure
import com.belreto.en.RallaVikToDo.waiter.model.UserName as UserByPin

class CloseRegisterRequestCallback(val owner : CloseRegisterPinListener) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        val userName = result as UserByPin
        val cashClosure = CashClosure()
        cashClosure.currency = "MXN"
        cashClosure.placeId = owner.owner.fragment.placeId
        cashClosure.operatorJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        cashClosure.deviceId = AppUtils.getSerialNumber()
        cashClosure.auditorJid = userName.fullName
        cashClosure.deviceId = AppUtils.getSerialNumber()

        cashClosure.cash = owner.owner.fragment.cashAudit

        CloudApi.getInstance().auditCashRegister(owner.owner.fragment.placeId, "cashRegisterClosure", cashClosure, PrintRegisterCallback(this))


    }

    /**
     * If the login fails, the progress dialog closes, the message is shown and no closure is sent.
     */
    override fun onFailed(errorMsg: String?) {
        owner.owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.fragment.context, errorMsg, Toast.LENGTH_SHORT).show()
    }

}
