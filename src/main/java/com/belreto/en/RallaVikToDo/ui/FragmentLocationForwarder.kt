package com.belreto.en.RallaVikToDo.ui

import android.location.Location

/**
 * Passes each location received through e.a.a.d_2 on to the sheet's fragment.
 */
internal class FragmentLocationForwarder(private val outer: RestaurantSheetClickListener) : e.a.a.d_2 {

    override fun a(location: Location) {
        outer.fragment.sendLocation(location)
    }
}
