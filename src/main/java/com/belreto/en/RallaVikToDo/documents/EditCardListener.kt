package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest as EditCardEntity
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class EditCardListener internal constructor(owner: MyCardDataCallback) : UtilActivity.CardEditCallback {
    val owner: MyCardDataCallback

    /**
     * The token fetched earlier by PinNewTokenCallback is reused, so no new token request is made
     * for the edit.
     */
    override fun onCardEdited(editCardEntity: EditCardEntity) {
        owner.owner.owner.owner.activity.barProgress.show(owner.owner.owner.owner.activity, false)
        CloudApi.getInstance().submitTokenPayment(editCardEntity, owner.token.access_token, EditCardCallback(this))
    }

    init {
        this.owner = owner
    }
}
