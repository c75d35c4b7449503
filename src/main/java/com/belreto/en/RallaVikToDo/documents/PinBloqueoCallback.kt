/*
 * Builds a CardUpdateRequest from the entered PIN, the card's description as alias and the user's
 * jid. It then hands the request and the card to getTokenBloqueo.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import kotlin.jvm.internal.Ref

class PinBloqueoCallback(private val owner: ListGiftItemClickListener, private val ref: Ref.ObjectRef<*>) : UtilActivity.ActivityIdListener {


  override fun onActivityId(pin: String) {
    val request = CardUpdateRequest()
    request.setPinMaster(pin)
    // ref.element must be an BovedaCard or the cast throws; the same object is passed on at the
    // end.
    request.setAlias((ref.element as BovedaCard).getDescription())

    val profileManager = ProfileManager.getInstance()
    request.setJidUuid(profileManager.user.jid!!.asEntityBareJidString())

    owner.activity.getTokenBloqueo(request, ref.element as BovedaCard)
  }
}
