/*
 * Builds the cash opening record once the PIN login succeeds and sends it as "cashOpening", with
 * CashOpeningResultCallback handling the answer. The login result is never read, so no auditor is
 * set. The operator is the signed-in profile's bare jid and the device is this device's serial
 * number.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure

class CashOpeningRequestCallback(val owner : CashInflowPinListener) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        val cashClosure = CashClosure()
        cashClosure.currency = "MXN"
        cashClosure.placeId = owner.owner.fragment.placeId
        cashClosure.description = owner.owner.fragment.inpuNotes!!.text.toString()
        cashClosure.total = owner.owner.fragment.amountPay(owner.owner.fragment.inputMonto!!)
        cashClosure.operatorJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        cashClosure.deviceId = AppUtils.getSerialNumber()

        CloudApi.getInstance().auditCashRegister(owner.owner.fragment.placeId, "cashOpening", cashClosure, CashOpeningResultCallback(this))
    }

    /**
     * If the login fails, the progress dialog closes, the message is shown and the opening is not
     * sent.
     */
    override fun onFailed(errorMsg: String?) {
        owner.owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.fragment.context, errorMsg, Toast.LENGTH_SHORT).show()
    }

}
