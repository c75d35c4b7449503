/*
 * Handles a sensor tap with no payment step. "ls_in" sensors get state true, and "ls_out" sensors
 * are checked out directly through requestDevices.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

internal class SensorToggleCallback(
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

        // "ls_in" is tested first, so a prefix that contains both strings takes the entry branch;
        // a null sensor throws.
        if (sensorsPay!!.prefixType.contains("ls_in")) {
            activity.activity.updateDeviceState(placeId, sensorsPay.sensorId, true, devicesPay!!.name)
        } else if (sensorsPay.prefixType.contains("ls_out")) {
            activity.activity.requestDevices(placeId, sensorsPay.sensorId, devicesPay!!.name)
        }
    }
}
