/*
 * Sends a PIN, for the RequestPinListener owner, to the server's PIN login for its waiter's place;
 * ScanRestartCallback handles the reply, and no progress dialog is shown.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class ScanPinVerifier internal constructor(internal val owner: RequestPinListener) : UtilActivity.ActivityIdListener {

    override fun onActivityId(pin: String) {
        val request = PinRequest(pin)
        CloudApi.getInstance().loginWithPin(owner.waiter.placeId, request, ScanRestartCallback(this))
    }
}
