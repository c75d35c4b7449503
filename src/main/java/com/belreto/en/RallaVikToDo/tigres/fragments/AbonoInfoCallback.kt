/*
 * When the abono dialog reports a chosen seat, sends it with the fragment's token to
 * CloudApi.addPayments; the reply goes to RegistrationOuterCallback, which is given this object.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.SeatInfo
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

internal class AbonoInfoCallback(val holder: SalePartyClickListener) : TigresDialogs.SeatListener {
    override fun onSeatSelected(infoAbono: SeatInfo) {
        try {
            var ca: CloudApi = CloudApi.getInstance()
            ca.addPayments("", false, infoAbono, holder.fragment.token, RegistrationOuterCallback(this))
        } catch (e: Exception) {
            // Failures are silently ignored
        }

    }

}
