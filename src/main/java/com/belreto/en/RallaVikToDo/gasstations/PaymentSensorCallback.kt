/*
 * Handles a sensor tap in the payment flow by choosing a BusinessActivity call from the sensor's
 * prefix type. A prefix containing neither "ls_in" nor "ls_out" does nothing.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

internal class PaymentSensorCallback(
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
        // Entry gates are switched directly; exit gates first go through the fee calculation.
        if (sensorsPay!!.prefixType.contains("ls_in")) {
            // In this flow, entry sensors get state false.
            activity.activity.updateDeviceState(placeId, sensorsPay.sensorId, false, devicesPay!!.name)
        } else if (sensorsPay.prefixType.contains("ls_out")) {
            // Both ids are stored before the fee request starts.
            AppPreferences.setItemId(sensorsPay.itemTodoId)
            AppPreferences.setUserTodoId(sensorsPay.userTodoId)
            // The cast and the !! on nombre and typeBusiness throw if affiliations is null or not
            // an ArrayList, or if those values are null.
            activity.activity.loadBusinessDetails(placeId, sensorsPay.sensorId, devicesPay!!.name!!, affiliations as ArrayList<PlaceAffiliation>, typeBusiness!!, devicesPay)
        }
    }
}
