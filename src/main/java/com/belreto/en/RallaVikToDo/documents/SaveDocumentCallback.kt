/*
 * Second step of the PIN flow. With the Token from CloudApi, it builds a CardUpdateRequest holding
 * the new PIN, the Document's id as alias and the user's jid value, then calls setCardBlock. It
 * hands itself to CancelStatusCallback, so that callback can reach the owner and elementRef
 * through parent. If getting the token fails, it dismisses the progress dialog and toasts the
 * message.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager

class SaveDocumentCallback(parent: PinChangeListener, pin: String) : CloudApi.ResultCallback {
    internal final val parent: PinChangeListener
    private final val pin: String

    init {
        this.parent = parent
        this.pin = pin
    }

    override fun onFailed(message: String?) {
        this.parent.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(this.parent.owner.activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        val token = result as Token
        val request = CardUpdateRequest()
        request.setPinMaster(this.pin)
        request.setAlias((this.parent.elementRef.element as Document).getDocumentId())
        // getJid() must return a value here, or the !! throws before any request is sent.
        request.setJidUuid(ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString())
        CloudApi.getInstance().setCardBlock(request, token.getAccess_token(), CancelStatusCallback(this))
    }
}
