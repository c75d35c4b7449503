package com.belreto.en.RallaVikToDo.ui

import android.location.Location

/**
 * Passes each location received through io.nlopez.smartlocation.OnLocationUpdatedListener on to the sheet's fragment.
 */
internal class FragmentLocationForwarder(private val outer: RestaurantSheetClickListener) : io.nlopez.smartlocation.OnLocationUpdatedListener {

    override fun onLocationUpdated(location: Location) {
        outer.fragment.sendLocation(location)
    }
}
