/*
 * Handles a sensor tap by fetching that sensor's items for the place from CloudApi. The results go
 * to BusinessListCallback, which holds this object so it can reach the activity.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

internal class SensorLookupCallback(
    val activity: PayTypeSelectionListener,
    val placeId: String
) : DeviceSelectionCallback {
    override fun onSensorPayClicked(
        devicesPay: Device?,
        sensorsPay: Sensor?,
        label: String?,
        affiliations: MutableList<PlaceAffiliation>?,
        typeBusiness: String?
    ) {
        // Only the sensor id and the place id are used; a null sensor throws.
        CloudApi.getInstance().getSensorItems(sensorsPay!!.sensorId, placeId, BusinessListCallback(this))
    }
}
