/*
 * Stores the place returned by a CloudApi request in the hoster's placeData; a failure leaves
 * placeData unchanged.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.place

class DesignHosterPlaceCallback(val hoster: DesignHoster) : CloudApi.ResultCallback{
    override fun onFinished(result: Any?) {
        hoster.placeData = result as place
    }

    override fun onFailed(message: String?) {

    }
}
