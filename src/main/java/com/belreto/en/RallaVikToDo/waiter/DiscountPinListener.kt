/*
 * Receives the PIN typed for a discount and wraps it in a PinRequest. It then shows the activity's
 * progress bar and asks CloudApi to log in with that PIN for the activity's place, and
 * DiscountPinCallback handles the reply.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest

class DiscountPinListener( val activity : DiscountActivity, val discount : DiscountInfo ) : UtilActivity.ActivityIdListener {

    override fun onActivityId(pin : String ){
        var pinRequest = PinRequest(pin)
        activity.barProgress.show(activity,false)
        CloudApi.getInstance().loginWithPin(activity.placeId, pinRequest, DiscountPinCallback(this))
    }
}
