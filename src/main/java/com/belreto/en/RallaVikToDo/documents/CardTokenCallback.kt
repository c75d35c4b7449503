/*
 * Handles the token request made when a card's alias and PIN are edited. On success it sends the
 * edit request with the token; on failure it closes the progress dialog and toasts the error.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Token

class CardTokenCallback(val owner: CardAliasPinListener, val paymentRef: CardUpdateRequest) : CloudApi.ResultCallback {

    override fun onFailed(error_msg: String?) {
        owner.owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.activity, error_msg, Toast.LENGTH_SHORT).show()
    }
    override fun onFinished(result: Any?) {
        val mToken = result as Token
        CloudApi.getInstance().setEditCard(paymentRef, mToken.access_token, CardAliasUpdateCallback(this))
    }
}
