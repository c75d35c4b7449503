/*
 * Receives the PIN from the deletePurse prompt for action 7. It builds an AliasUpdate from that
 * PIN, the card's description and the user's bare JID string. It then shows the blocking progress
 * bar and requests an access token, and PinTokenCallback submits the update once the token
 * arrives.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AliasUpdate
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class PinEditCardListener internal constructor(owner: ListGiftItemClickListener, card: BovedaCard, position: Int) : UtilActivity.CancelListener {
    val owner: ListGiftItemClickListener
    val card: BovedaCard
    val position: Int

    override fun onCancel(pinNew: String) {
        val aliasUpdate: AliasUpdate = AliasUpdate()
        aliasUpdate.pin = pinNew
        aliasUpdate.alias = card.getDescription()
        // A user without a jid throws here, before the progress bar appears or any request is
        // sent.
        aliasUpdate.jidUuid = ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString()
        owner.activity.barProgress.show(owner.activity, false)
        CloudApi.getInstance().getToken(PinTokenCallback(this, aliasUpdate))
    }

    init {
        this.owner = owner
        this.card = card
        this.position = position
    }
}
