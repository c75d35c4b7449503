/*
 * Wraps a PIN entered by the user in a PinRequest and sends it to the cloud PIN login for the
 * waiter's place, with PinResultCallback handling the reply.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class PinEntryListener internal constructor(internal val parent: PinClickListener) : UtilActivity.ActivityIdListener {

    override fun onActivityId(pin: String) {
        val request = PinRequest(pin)

        CloudApi.getInstance().loginWithPin(parent.waiter.placeId, request, PinResultCallback(this))
    }
}
