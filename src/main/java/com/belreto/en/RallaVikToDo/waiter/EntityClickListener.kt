/*
 * Turns a tap on an ActivityEntity in the MotionView into the start of a dine-in order. It resets
 * order preferences, stores the entity key as the table, opens ReservationActivity for the host's
 * place and finishes the host. Taps on other entity types, and long clicks, do nothing.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.content.Intent
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity
import java.util.ArrayList

class EntityClickListener(val host: DesignHoster) : MotionView.ItemClickListener {

    override fun onEntitySelected(entity: MotionEntity?) {
        if (entity is ActivityEntity) {
            AppPreferences.setPlaceFlowers(0)
            var listTypes = ArrayList<String>()
            listTypes.add("ORDN")
            val intent = Intent(host, ReservationActivity::class.java)
            // placeData must be loaded before any tap, since the !! throws otherwise.
            intent.putExtra("coordenadas", host.placeData!!.geolocation)
            intent.putExtra("placeId", host.placeData!!.placeId)
            intent.putStringArrayListExtra("placetype", listTypes)
            intent.putExtra("origenAcces", 0)
            intent.putExtra("type", "ORDN")
            AppPreferences.setPayAtTheEnd(host.placeData!!.isPayAtTheEnd)
            AppPreferences.setOrderId("1")
            AppPreferences.setDelivery("Consumo dentro del establecimiento")
            AppPreferences.setTypePedido(1)
            AppPreferences.setGroupable(true)
            AppPreferences.setOrdersGroup("")
            AppPreferences.setOrderActivityId("")
            // Stores the tapped entity's key as the table, so it is set before the new screen
            // starts.
            AppPreferences.setPlaceMesa(entity.key)
            host.startActivity(intent)
            // Finishing the host takes the layout screen off the back stack, so Back does not
            // return to it.
            host.finish()
        }
    }

    fun onEntityLongClick(entity: MotionEntity) {
    }
}
