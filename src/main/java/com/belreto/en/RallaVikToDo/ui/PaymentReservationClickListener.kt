/*
 * Click handler that opens PagoReservacion, passing the fragment's placeJson, activityId and title
 * as extras read at click time rather than at construction.
 */
package com.belreto.en.RallaVikToDo.ui

import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.waiter.PagoReservacion

internal class PaymentReservationClickListener(private val fragment: BottomSheetdialogRestaurantFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val i = Intent(fragment.context, PagoReservacion::class.java)
        i.putExtra("moduleId", fragment.placeJson)
        i.putExtra("activityId", fragment.activityId)
        i.putExtra("title", fragment.title)
        // Throws if the fragment is detached and its context is null.
        fragment.context!!.startActivity(i)
    }
}
