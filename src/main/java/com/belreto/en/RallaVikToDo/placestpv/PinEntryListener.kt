/*
 * Receives the PIN the user entered, wraps it in a PinRequest and sends it with the activity's
 * token through CloudApi.loginWithPin, with PaymentCallback handling the outcome.
 */
package com.belreto.en.RallaVikToDo.placestpv

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class PinEntryListener(internal val parent: PinEntryHolder):UtilActivity.ActivityIdListener {

    override fun onActivityId(pin: String) {

        val request = PinRequest(pin)
        CloudApi.getInstance().loginWithPin(ReservationActivityLand.getToken(), request, PaymentCallback(this))
    }
}
