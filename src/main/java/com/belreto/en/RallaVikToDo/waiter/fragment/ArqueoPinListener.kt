/*
 * Handles the PIN entered for a cash audit. After a successful PIN login it builds a CashClosure
 * from the audit form and sends it as a "cashRegister" audit. onActivityId shows the progress bar,
 * then the anonymous loginWithPin callback reads the returned UserName and fills the closure from
 * the fragment's inputs, the license and the signed-in profile. It hands the answer to
 * RegisterResultCallback. The fragment is reached through owner and is shared state: its placeId
 * is overwritten, and empty card fields are rewritten to 0.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.Toast
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest
import com.belreto.en.RallaVikToDo.waiter.model.UserName as UserByPin

class ArqueoPinListener(val owner : ArqueoOnClickListener) :UtilActivity.ActivityIdListener {

    /**
     * Runs once per entered PIN. The progress bar is shown before the login request and is closed
     * by onFailed on a login failure.
     */
    override fun onActivityId(pin: String) {
        val pinRequest = PinRequest(pin)
        owner.fragment.barProgress.show(owner.fragment.context,false)
        CloudApi.getInstance().loginWithPin(owner.fragment.placeId, pinRequest, object : CloudApi.ResultCallback{
            override fun onFinished(result: Any?) {
                val userName = result as UserByPin
                val licenseUser = LicenseManager.getInstance().license
                // The place id is taken from the licensed user's jid
                owner.fragment.placeId = licenseUser.alarm.endTime.toString()
                val cashClosure = CashClosure()
                cashClosure.currency = "MXN"
                cashClosure.placeId = owner.fragment.placeId
                cashClosure.operatorJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                cashClosure.deviceId = AppUtils.getSerialNumber()
                // The user who entered the PIN is recorded as auditor, by full name.
                cashClosure.auditorJid = userName.fullName
                cashClosure.deviceId = AppUtils.getSerialNumber()

                // With the operation switch on, the fragment's cashAudit object is sent in cash.
                // Otherwise only the typed cash amount is sent, in cashTotal, so just one of the
                // two is set.
                if(owner.fragment.activeOperation.isChecked){
                    cashClosure.cash = owner.fragment.cashAudit
                } else{
                    cashClosure.cashTotal = owner.fragment.amountPay(owner.fragment.inputEfectivoArqueo)
                }


                cashClosure.others = owner.fragment.amountPay(owner.fragment.inputMontoOtros!!)
                cashClosure.othersDescription = owner.fragment.inputNotes.text.toString()
                val paymentsProsa = CashClosure.ProsaPayment()
                // An empty Visa field is set to "0", both on screen and before amountPay reads it.
                // The PROSA total then comes from "0" rather than from an empty string.
                if(owner.fragment.inputVisaArqueo!!.text.toString().length == 0){
                    owner.fragment.inputVisaArqueo!!.setText("0")
                }
                // Payment counts are sent as 0; only the totals come from the form.
                paymentsProsa.quantity = 0
                paymentsProsa.total = owner.fragment.amountPay(owner.fragment.inputVisaArqueo!!).toDouble()

                val paymentsAMEX = CashClosure.AmexPayment()

                if(owner.fragment.inputAmexArqueo!!.text.toString().length == 0){
                    owner.fragment.inputAmexArqueo!!.setText("0")
                }

                paymentsAMEX.quantity = 0
                paymentsAMEX.total = owner.fragment.amountPay(owner.fragment.inputAmexArqueo!!).toDouble()

                val payments = CashClosure.DigitalPayments()
                payments.prosa = paymentsProsa
                payments.amex = paymentsAMEX
                cashClosure.paymentsDigital = payments

                // The audit's outcome goes to RegisterResultCallback, which receives this
                // listener. The onFailed below only handles the PIN login.
                CloudApi.getInstance().auditCashRegister(owner.fragment.placeId, "cashRegister", cashClosure, RegisterResultCallback(this@ArqueoPinListener))

            }

            // If the PIN login fails, the progress dialog closes, the server message is shown and
            // no audit is sent.
            override fun onFailed(message: String?) {
                owner.fragment.barProgress.dialog.dismiss()
                Toast.makeText(owner.fragment.context, message, Toast.LENGTH_SHORT).show()
            }

        })
    }
}
