/*
 * Answers a table picked in the waiter list by preparing a dine-in order. It resets order
 * preferences, stores the table id, opens ReservationActivity for the activity's place and
 * finishes the table screen. It repeats the steps EntityClickListener takes for a tapped entity,
 * with the table id in place of the entity key.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.content.Intent
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity
import com.belreto.en.RallaVikToDo.waiter.adapter.ResponseCallback
import com.belreto.en.RallaVikToDo.waiter.model.WaiterTable
import java.util.ArrayList

class TableSelectCallback(val owner: WaiterTableCallback) : ResponseCallback {
    override fun response(result: Any) {
        val table = (result as WaiterTable)
        AppPreferences.setPlaceFlowers(0)
        val listTypes = ArrayList<String>()
        listTypes.add("ORDN")
        val intent = Intent(owner.activity, ReservationActivity::class.java)
        // placeData is stored by PlaceSelectCallback before tables load, and the !! throws if it
        // is missing.
        intent.putExtra("coordenadas", owner.activity.placeData!!.geolocation)
        intent.putExtra("placeId", owner.activity.placeData!!.placeId)
        intent.putStringArrayListExtra("placetype", listTypes)
        intent.putExtra("origenAcces", 0)
        intent.putExtra("type", "ORDN")
        AppPreferences.setPayAtTheEnd(owner.activity.placeData!!.isPayAtTheEnd)
        AppPreferences.setOrderId("1")
        AppPreferences.setDelivery("Consumo dentro del establecimiento")
        AppPreferences.setTypePedido(1)
        AppPreferences.setGroupable(true)
        AppPreferences.setOrdersGroup("")
        AppPreferences.setOrderActivityId("")
        // The picked table's id is saved before the reservation screen starts.
        AppPreferences.setPlaceMesa(table.tableId)
        owner.activity.startActivity(intent)
        owner.activity.finish()
    }


}
