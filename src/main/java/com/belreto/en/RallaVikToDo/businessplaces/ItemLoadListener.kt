/*
 * Handles the CloudApi reply for one item. Both outcomes close the progress dialog. On success it
 * stores the ItemEntity on the activity and passes its parts to initRecicle and initInfo.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.businessplaces.model.ItemEntity
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemImage as ItemImageEntity
import com.belreto.en.RallaVikToDo.network.CloudApi

class ItemLoadListener(private val activity: WineCellarPlaceActivity) :
        CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
         activity.barProgress.dialog.dismiss()
    }

    override fun onFinished(o: Any?) {
        activity.barProgress.dialog.dismiss()
        // This assignment must come first, because the following !! reads go through
        // activity.itemEntity; a null or non-ItemEntity result throws here.
        activity.itemEntity = o as ItemEntity
        val imagenes = activity.itemEntity!!.images as ArrayList<ItemImageEntity>
        activity.initRecicle(imagenes)
        val tecnicals = activity.itemEntity!!.attributes as ArrayList<ItemEntity.ItemAttributes>
        val price = activity.itemEntity!!.price
        val description = activity.itemEntity!!.description
        activity.initInfo(tecnicals, price, description)

    }
}
