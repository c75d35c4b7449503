/*
 * When a CloudApi reply carries an ItemQrEntity, this reloads the activity through init with that
 * item id and the activity's placeId; failures are ignored.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.businessplaces.model.ItemQrEntity
import com.belreto.en.RallaVikToDo.network.CloudApi

class PrintClickListener(private val activity: WineCellarPlaceActivity) :
        CloudApi.ResultCallback {

    override fun onFailed(s: String?) {

    }

    override fun onFinished(o: Any?) {
        val itemQrEntity = o as ItemQrEntity
        val itemId = itemQrEntity.itemId
        activity.init(itemId, activity.placeId)
    }

}
