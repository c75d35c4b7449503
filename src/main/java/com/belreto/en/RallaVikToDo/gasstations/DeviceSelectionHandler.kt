/*
 * Handles a tap on a sensor in the device list by branching on the polygon type of the selected
 * business. For "PRK" and "BPRK", the sensor's prefix type decides the action: "ls_in" updates the
 * device state and "ls_out" either loads business details or requests devices. For "ATP", the list
 * is replaced with one that shows only the tapped device. Every branch acts on the activity held
 * by the outer LocationSearchHandler, which also fills the shared place id reference before
 * building this handler. A null ptype or any other type does nothing.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.adapter.DevicesExpandableAdapter
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import android.view.View
import kotlin.jvm.internal.Ref

internal class DeviceSelectionHandler(outer: LocationSearchHandler, placeRef: Ref.ObjectRef<String>) : DeviceSelectionCallback {

    internal val outer: LocationSearchHandler = outer
    /**
     * The place id is read through element at each tap, so a tap uses the value the reference
     * holds at that moment.
     */
    internal val placeRef: Ref.ObjectRef<String> = placeRef



    override fun onSensorPayClicked(device: Device, sensor: Sensor, name: String?, list: List<PlaceAffiliation>?, ptype: String?) {
        ptype?.let { type ->
            var sensorCode: String
            when (type) {
                "PRK" -> {
                    sensorCode = sensor.getPrefixType();
                    // In the "ls_in" branch, "PRK" passes false as the third argument, while
                    // "BPRK" passes true.
                    if (sensorCode.contains("ls_in")) {
                        //sensor in
                        outer.activity.updateDeviceState(this.placeRef.element, sensor.getSensorId(), false, device.getName())
                    } else if (sensor.getPrefixType().contains("ls_out")) {
                        //sensor out

                        AppPreferences.setItemId(sensor.getItemTodoId())
                        AppPreferences.setUserTodoId(sensor.getUserTodoId())

                        // Unlike the other branches, this call also receives the affiliation list,
                        // the type and the whole device.
                        outer.activity.loadBusinessDetails(this.placeRef.element, sensor.getSensorId(), device.getName(), list as ArrayList<PlaceAffiliation>, ptype, device)
                    }
                }
                "BPRK" -> {
                    sensorCode = sensor.getPrefixType();
                    if (sensorCode.contains("ls_in")) {
                        //sensor in
                        outer.activity.updateDeviceState(this.placeRef.element, sensor.getSensorId(), true, device.getName())
                    } else if (sensor.getPrefixType().contains("ls_out")) {
                        //sensor out
                        outer.activity.requestDevices(this.placeRef.element, sensor.getSensorId(), device.getName())
                    }
                }
                "ATP" -> {
                    outer.activity.backArrow!!.visibility = View.VISIBLE
                    //Store the selected device inside a local list
                    var deviceList = ArrayList<Device>();
                    deviceList.add(device);
                    // The new adapter reuses the name, type and affiliations, and wraps this
                    // handler in SensorPayClickListener, so taps in the one-device list go through
                    // that listener.
                    val adapter = DevicesExpandableAdapter(deviceList, outer.activity, list, name, ptype, SensorPayClickListener(this))
                    BusinessActivity.recyclerOf(outer.activity)!!.setAdapter(adapter)


                }
            }
        }


    }

}
