package com.belreto.en.RallaVikToDo.ui

import android.location.Location

/**
 * Passes each location received through io.nlopez.smartlocation.OnLocationUpdatedListener on to the sheet's fragment.
 */
internal class FragmentLocationForwarder(private val listener: RestaurantSheetClickListener) : io.nlopez.smartlocation.OnLocationUpdatedListener {

    override fun onLocationUpdated(location: Location) {
        listener.fragment.sendLocation(location)
    }
}
