/*
 * Handles the first recharge response. It combines the returned uuid with the folio, pin, amount
 * and affiliation it was built with into a TransactionVoucher. That voucher is sent to the same
 * endpoint through getAcknowledge. On failure it dismisses the activity's progress dialog and shows
 * the error.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.ApiResponse as RecargaResponseEntity
import com.belreto.en.RallaVikToDo.pagos.model.TransactionVoucher

internal class RechargeCallback(val activity: RecargaActivity, private val folio: String, private val pin: String, private val amount: String, private val affiliation: String, private val endpoint: String) : CloudApi.ResultCallback {

    override fun onFinished(responseObj: Any?) {
        val apiResponseData = responseObj as RecargaResponseEntity
        val data = TransactionVoucher(apiResponseData.uuid, folio, pin, amount, affiliation)
        // Passes this callback on so RechargeAckCallback can reach the activity and its progress
        // dialog.
        CloudApi.getInstance().getAcknowledge(data, endpoint, RechargeAckCallback(this))
    }

    override fun onFailed(errorMessage: String?) {
        activity.barProgress.dialog.dismiss()
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
