/*
 * Sends a PIN entered for a chosen discount to the server's PIN login for the activity's place,
 * showing progress; the reply goes to DiscountDialogCallback, which gets this object with its
 * activity and entity.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo as DiscountEntity
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class DiscountPinValidator internal constructor(internal val activity: DiscountActivity,
                                                internal val entity: DiscountEntity) : UtilActivity.ActivityIdListener {

    override fun onActivityId(pin: String) {
        val request = PinRequest(pin)
        activity.barProgress.show(activity, false)
        CloudApi.getInstance().loginWithPin(activity.placeId, request, DiscountDialogCallback(this))
    }
}
