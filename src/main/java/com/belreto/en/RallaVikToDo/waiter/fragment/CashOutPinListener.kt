/*
 * Starts a cash movement: it sends the entered PIN to loginWithPin with the progress bar shown.
 * Once the PIN is accepted, CashMovementCallback builds and sends the deposit or withdrawal.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class CashOutPinListener (val owner : CashOutAcceptListener) : UtilActivity.ActivityIdListener {
    override fun onActivityId(pin: String) {
        val pinRequest = PinRequest(pin)
        owner.fragment.barProgress.show(owner.fragment.context,false)
        CloudApi.getInstance().loginWithPin(owner.fragment.placeId, pinRequest, CashMovementCallback(this))
    }

}
