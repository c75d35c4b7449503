/*
 * Receives the reply to the new alias registration submitted by PinNewTokenCallback. A failure
 * dismisses the progress dialog and toasts the message. A success dismisses the dialog and opens
 * the card edit dialog with the returned detail and the entered PIN, with EditCardListener as the
 * next step.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration as MyCardData
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class MyCardDataCallback internal constructor(owner: PinNewTokenCallback, token: Token) : CloudApi.ResultCallback {
    val owner: PinNewTokenCallback
    /**
     * Held so that EditCardListener can read its access_token for the follow-up edit request.
     */
    val token: Token

    override fun onFailed(msg: String?) {
        owner.owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(obj: Any?) {
        owner.owner.owner.activity.barProgress.dialog.dismiss()
        val card: MyCardData.VirtualCardDetail = obj as MyCardData.VirtualCardDetail
        // owner.pin is the PIN typed into PinNewListener, carried here through
        // PinNewTokenCallback.
        UtilActivity.dialogEditCardC(owner.owner.owner.activity, card, owner.pin, EditCardListener(this))
    }

    init {
        this.owner = owner
        this.token = token
    }
}
