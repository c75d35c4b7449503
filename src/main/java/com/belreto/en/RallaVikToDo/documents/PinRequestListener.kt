/*
 * Takes the PIN entered for a card, builds the unblock request with it and starts the token
 * request. It also shows a progress dialog that the later callbacks close.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class PinRequestListener(val owner: ListGiftItemClickListener, val cardRef: BovedaCard) : UtilActivity.ActivityIdListener {
    override fun onActivityId(pin: String) {
        val aliasUpdateReq = CardUpdateRequest()
        aliasUpdateReq.setPinMaster(pin)
        // The card's description is sent as its alias, and the user's jid must be set or the !!
        // throws.
        aliasUpdateReq.setAlias(cardRef.description)
        val manager = ProfileManager.getInstance()
        aliasUpdateReq.setJidUuid(manager.user.jid!!.asEntityBareJidString())
        owner.activity.barProgress.show(owner.activity, false)

        CloudApi.getInstance().getToken(PaymentTokenCallback(this, aliasUpdateReq))
    }
}
