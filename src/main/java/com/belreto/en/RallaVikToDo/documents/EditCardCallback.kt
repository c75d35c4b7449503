/*
 * Handles the server reply to the edit sent by EditCardListener. A failure dismisses the progress
 * dialog and toasts the message. A success copies the returned alias into the card's description,
 * refreshes the activity's adapter, dismisses the dialog and shows a confirmation toast.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest as EditCardEntity

class EditCardCallback internal constructor(owner: EditCardListener) : CloudApi.ResultCallback {
    val owner: EditCardListener

    override fun onFailed(msg: String?) {
        // Five owner hops climb EditCardListener, MyCardDataCallback, PinNewTokenCallback,
        // PinNewListener and ListGiftItemClickListener to reach the activity.
        owner.owner.owner.owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.owner.owner.activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(obj: Any?) {
        val card: EditCardEntity.VirtualCardResponse = obj as EditCardEntity.VirtualCardResponse
        // Four hops reach PinNewListener, whose card is the clicked list item, so the alias
        // changes that object before the adapter redraws.
        owner.owner.owner.owner.card.setDescription(card.alias)
        owner.owner.owner.owner.owner.activity.adapter!!.notifyDataSetChanged()
        owner.owner.owner.owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.owner.owner.activity, "Información actualizada", Toast.LENGTH_SHORT).show()
    }

    init {
        this.owner = owner
    }
}
