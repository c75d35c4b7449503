/*
 * Copies the first reported latitude and longitude onto the activity, then stops SmartLocation
 * updates for it, so tracking ends after that fix.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.location.Location
import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation

internal class LocationUpdateListener(private val activity: TigreFanActivity) : OnLocationUpdatedListener {

    override fun onLocationUpdated(location: Location) {
        activity.latitud = location.latitude
        activity.longitud = location.longitude
        SmartLocation.with(activity).location().stop()
    }
}
