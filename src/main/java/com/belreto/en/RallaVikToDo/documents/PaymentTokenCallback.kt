/*
 * Handles the token request started by PinRequestListener. A successful token is used to send the
 * unblock request, whose reply goes to BalanceUpdateCallback. A failure closes the progress dialog
 * and toasts the error.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Token

class PaymentTokenCallback(val owner: PinRequestListener, val paymentRef: CardUpdateRequest) : CloudApi.ResultCallback {
    override fun onFailed(error_msg: String?) {
        owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.activity, error_msg, Toast.LENGTH_SHORT).show()
    }
    override fun onFinished(result: Any?) {
        CloudApi.getInstance().setUnblockCard(paymentRef, (result as Token).access_token, BalanceUpdateCallback(this))
    }
}
