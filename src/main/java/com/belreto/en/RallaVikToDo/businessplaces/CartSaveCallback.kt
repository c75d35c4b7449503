package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity
import com.belreto.en.RallaVikToDo.businessplaces.util.BusinessPlaceImageDialog
import com.belreto.en.RallaVikToDo.network.CloudApi

class CartSaveCallback(private val activity: CartWineActivity) : CloudApi.ResultCallback {

    override fun onFinished(result: Any?) {
        val carEntity = result as CartEntity
        // A result that is not a CartEntity throws ClassCastException before any dialog is shown.
        BusinessPlaceImageDialog.showImageByCode(activity, "todo:82|" + carEntity.cartId + "|" + activity.placeId)
    }

    override fun onFailed(message: String?) {}

}
