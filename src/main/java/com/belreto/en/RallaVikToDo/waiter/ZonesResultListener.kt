/*
 * Casts a finished CloudApi result to a zone list and passes it to the DesignHoster, which builds
 * the zones dialog.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone as ZoneEntity

class ZonesResultListener(private val hoster: DesignHoster) : CloudApi.ResultCallback {

    override fun onFinished(result: Any) {
        val zoneList = result as List<ZoneEntity>
        hoster.createDialogZones(zoneList)
    }

    override fun onFailed(message: String) {

    }
}
