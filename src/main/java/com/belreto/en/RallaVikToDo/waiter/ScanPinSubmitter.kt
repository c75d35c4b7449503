/*
 * Sends a PIN, for the ConfirmPinListener owner, to the server's PIN login for its waiter's place;
 * ScanResetCallback handles the reply, and no progress dialog is shown.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class ScanPinSubmitter internal constructor(internal val owner: ConfirmPinListener) : UtilActivity.ActivityIdListener {

    override fun onActivityId(pin: String) {
        val request = PinRequest(pin)
        CloudApi.getInstance().loginWithPin(owner.waiter.placeId, request, ScanResetCallback(this))
    }
}
