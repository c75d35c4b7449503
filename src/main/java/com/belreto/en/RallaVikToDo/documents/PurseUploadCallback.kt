/*
 * Second step of unblocking a purse, after PinConfirmListener has asked CloudApi for a token. With
 * the token it sends a CardUpdateRequest carrying the PIN, the purse's documentId and the user's
 * jid. On success it deletes that document through ListPurseActivity. Either request failing
 * dismisses the shared progress dialog and shows the error as a toast.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager

internal class PurseUploadCallback(internal val handler: PinConfirmListener, private val pin: String) : CloudApi.ResultCallback {
    override fun onFailed(error: String?) {
        handler.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(handler.owner.activity, error, Toast.LENGTH_SHORT).show()
    }


    /**
     * result must be a Token and the logged-in user's jid must be non-null, otherwise the cast or
     * the !! throws before any request is sent.
     */
    override fun onFinished(result: Any?) {
        val token = result as Token
        val unblockRequest = CardUpdateRequest()
        unblockRequest.setPinMaster(pin)
        unblockRequest.setAlias(handler.purseRef.documentId)
        val userHolder = ProfileManager.getInstance();
        val jid = userHolder.user.jid
        unblockRequest.setJidUuid(jid!!.asEntityBareJidString())

        val listener = object : CloudApi.ResultCallback {
            override fun onFinished(result: Any?) {
                handler.owner.activity.deleteDocument(handler.purseRef)
            }

            override fun onFailed(error: String?) {
                handler.owner.activity.barProgress.dialog.dismiss()
                Toast.makeText(handler.owner.activity, error, Toast.LENGTH_SHORT).show()
            }
        }
        // The token's access_token authorizes the unblock call.
        CloudApi.getInstance().setUnblockCard(unblockRequest, token.access_token, listener)
    }
}
