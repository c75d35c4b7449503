/*
 * Starts the new alias flow for action 8. It fills an AliasRegistration with the entered PIN, the
 * card's description and the user's bare JID string, shows the progress bar and requests a token.
 * The PIN is also passed separately so that a later step can hand it to the card edit dialog.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration as MyCardData
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class PinNewListener internal constructor(owner: ListGiftItemClickListener, card: BovedaCard) : UtilActivity.CancelListener {
    val owner: ListGiftItemClickListener
    val card: BovedaCard

    override fun onCancel(pinNew: String) {
        val myCardData: MyCardData = MyCardData()
        myCardData.pin = pinNew
        myCardData.alias = card.getDescription()
        // The !! throws when the user has no jid, so no progress bar or token request follows.
        myCardData.jidUuid = ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString()
        owner.activity.barProgress.show(owner.activity, false)
        CloudApi.getInstance().getToken(PinNewTokenCallback(this, myCardData, pinNew))
    }

    init {
        this.owner = owner
        this.card = card
    }
}
