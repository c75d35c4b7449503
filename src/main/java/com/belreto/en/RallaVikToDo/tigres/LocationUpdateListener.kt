package com.belreto.en.RallaVikToDo.tigres

import android.location.Location
import e.a.a.d_2
import e.a.a.g_2

internal class LocationUpdateListener(private val activity: TigreFanActivity) : d_2 {

    /**
     * Stores each new fix on the activity as latitud and longitud.
     */
    override fun a(location: Location) {
        activity.latitud = location.latitude
        activity.longitud = location.longitude
        g_2.a(activity).b().c()
    }
}
