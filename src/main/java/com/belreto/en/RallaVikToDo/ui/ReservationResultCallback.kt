/*
 * Handles the cloud call result for a reservation: both outcomes dismiss the fragment's loading
 * dialog first, then a failure shows its message as a toast while success stores order settings in
 * AppPreferences and opens ReservationActivity.
 */
package com.belreto.en.RallaVikToDo.ui

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity

class ReservationResultCallback(
    private val fragment: BottomSheetdialogRestaurantFragment,
    private val serviceType: String
) : CloudApi.ResultCallback {

    override fun onFailed(message: String) {
        fragment.location.dialog.dismiss()
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any) {
        fragment.location.dialog.dismiss()
        // A result of any other type throws ClassCastException here, after the dialog is already
        // dismissed.
        val placeByUUID = result as PlaceByUUID
        AppPreferences.setPlaceFlowers(0)
        val arrayList = ArrayList<String>()
        arrayList.add("ORDN")
        val intent = Intent(fragment.context, ReservationActivity::class.java)
        intent.putExtra("coordenadas", placeByUUID.geolocation)
        intent.putExtra("placeId", placeByUUID.placeId)
        intent.putStringArrayListExtra("placetype", arrayList)
        intent.putExtra("origenAcces", 0)
        intent.putExtra("type", "ORDN")
        // All preference writes finish before startActivity below; the order id is reset to "0"
        // and serviceType from the constructor is stored as the orders group.
        AppPreferences.setPlaceMesa(placeByUUID.table.tableId)
        AppPreferences.setPayAtTheEnd(placeByUUID.isPayAtTheEnd)
        AppPreferences.setOrderId("0")
        AppPreferences.setDelivery(placeByUUID.deliveries)
        AppPreferences.setTypePedido(1)
        AppPreferences.setGroupable(placeByUUID.isGroupable)
        AppPreferences.setOrdersGroup(serviceType)
        AppPreferences.setOrderActivityId(placeByUUID.activityId)
        fragment.startActivity(intent)
    }
}
