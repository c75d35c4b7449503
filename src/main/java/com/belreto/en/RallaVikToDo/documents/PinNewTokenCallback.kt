/*
 * Token step of the new alias flow. A failure dismisses the progress dialog and toasts the
 * message. A success submits the registration through submitPaymentRequest with the token's
 * access_token, and hands the token to MyCardDataCallback for reuse.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration as MyCardData
import com.belreto.en.RallaVikToDo.pagos.model.Token

class PinNewTokenCallback internal constructor(owner: PinNewListener, purseRef: MyCardData, pin: String) : CloudApi.ResultCallback {
    val owner: PinNewListener
    val purseRef: MyCardData
    val pin: String

    override fun onFailed(msg: String?) {
        owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(obj: Any?) {
        // A result that is not a Token throws ClassCastException here.
        val token: Token = obj as Token
        val client: CloudApi = CloudApi.getInstance()
        // Progress stays visible on success because this request is still pending;
        // MyCardDataCallback dismisses it.
        client.submitPaymentRequest(purseRef, token.access_token, MyCardDataCallback(this, token))
    }

    init {
        this.owner = owner
        this.purseRef = purseRef
        this.pin = pin
    }
}
