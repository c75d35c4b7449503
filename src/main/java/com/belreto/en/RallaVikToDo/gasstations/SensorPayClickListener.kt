/*
 * Handles a pay click on a sensor by asking CloudApi for that sensor's items, scoped by the
 * handler's place reference, and sends the reply to an AutopistaListCallback that holds this
 * listener.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

internal class SensorPayClickListener(val owner: DeviceSelectionHandler) :
    DeviceSelectionCallback {
    override fun onSensorPayClicked(
        sensorKind: Device,
        sensor: Sensor,
        userName: String,
        placeAffiliations: List<PlaceAffiliation>,
        placeName: String
    ) {
        val manager = CloudApi.getInstance()
        // The place key is read when the click happens, so the request uses whatever place the
        // handler points to at that moment.
        val addressKey = owner.placeRef.element
        manager.getSensorItems(
            sensor.sensorId,
            addressKey,
            AutopistaListCallback(this)
        )
    }
}
