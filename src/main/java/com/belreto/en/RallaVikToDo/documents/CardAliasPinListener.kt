/*
 * Receives the new alias and PIN from the edit-card dialog and builds a CardUpdateRequest from
 * them. It then starts the token request, whose result CardTokenCallback handles.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class CardAliasPinListener(val owner: PinEntryListener, val pin: String) : UtilActivity.CardEditListener {
    override fun onCardEdited(aliasNew: String, pinNew: String) {
        val aliasUpdateReq = CardUpdateRequest()
        aliasUpdateReq.setAliasNew(aliasNew)
        aliasUpdateReq.setPinNew(pinNew)
        // The master PIN is the one PinEntryListener captured earlier, and the current alias comes
        // from that listener's card.
        aliasUpdateReq.setPinMaster(pin)
        aliasUpdateReq.setAlias(owner.aliasRef.description)
        val manager = ProfileManager.getInstance()
        aliasUpdateReq.setJidUuid(manager.user.jid!!.asEntityBareJidString())
        owner.owner.activity.barProgress.show(owner.owner.activity, false)

        CloudApi.getInstance().getToken(CardTokenCallback(this, aliasUpdateReq))
    }
}
