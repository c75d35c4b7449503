/*
 * Sends a PIN entered for a chosen discount to the server's PIN login for the activity's place,
 * with progress shown; DiscountResponseCallback handles the reply, reading activity and entity
 * from this object.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo as DiscountEntity
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class DiscountPinSubmitter internal constructor(internal val activity: DiscountActivity,
                                                internal val entity: DiscountEntity) : UtilActivity.ActivityIdListener {

    override fun onActivityId(pin: String) {
        val request = PinRequest(pin)
        activity.barProgress.show(activity, false)
        CloudApi.getInstance().loginWithPin(activity.placeId, request, DiscountResponseCallback(this))
    }
}
