/*
 * Token step of the alias update flow started by PinEditCardListener. A failure dismisses the
 * progress dialog and toasts the message. A success submits the AliasUpdate through
 * submitPaymentOrder with the access token and passes the reply to BalanceResponseCallback.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AliasUpdate
import com.belreto.en.RallaVikToDo.pagos.model.Token

class PinTokenCallback internal constructor(owner: PinEditCardListener, purseRef: AliasUpdate) : CloudApi.ResultCallback {
    val owner: PinEditCardListener
    val purseRef: AliasUpdate

    override fun onFailed(msg: String?) {
        owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(obj: Any?) {
        val token: Token = obj as Token
        val client: CloudApi = CloudApi.getInstance()
        // The progress dialog is left open while this request runs.
        client.submitPaymentOrder(purseRef, token.access_token, BalanceResponseCallback(this))
    }

    init {
        this.owner = owner
        this.purseRef = purseRef
    }
}
