/*
 * Reacts to the user picking a device by routing on its payment type. It first records the place
 * name, the device's jid as the sensor name, and the first sensor's item and user ids in
 * preferences. For the two parking types, a device with one sensor goes straight to check-in or
 * check-out depending on that sensor's prefix. A device with several sensors is instead shown
 * alone in an expandable list whose callback handles the chosen sensor. Other types confirm a zero
 * payment, always show the list, or do nothing.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.view.View
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.adapter.DevicesExpandableAdapter
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionListener
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

class PayTypeSelectionListener(val activity: BusinessActivity) : DeviceSelectionListener {

    override fun onDeviceSelected(devicePay: Device, nameBusiness: String, affiliations: List<PlaceAffiliation>?, paymentType: String?, placeId: String) {

       activity.placeName=nameBusiness
        activity.sensorName=devicePay.deviceJid
        // The device must have at least one sensor, because index 0 is read here before any size
        // check.
        AppPreferences.setItemId(devicePay.sensors[0].itemTodoId)
        AppPreferences.setUserTodoId(devicePay.sensors[0].userTodoId)
        // A null or unlisted payment type matches no branch, leaving only the values stored above.
        when (paymentType) {
            "BPRK" -> if (devicePay.sensors.size == 1) { //checkIn or checkOut

                    val prefixType = devicePay.sensors[0].prefixType
                    // ls_in is tested first, so a prefix containing both goes to check-in, and a
                    // prefix containing neither does nothing.
                    if (prefixType.contains("ls_in")) {//checkIn
                        activity.updateDeviceState(placeId, devicePay.sensors[0].sensorId, true, devicePay.name)
                    } else if (prefixType.contains("ls_out")) {//checkOut
                        AppPreferences.setItemId(devicePay.sensors[0].itemTodoId)
                        AppPreferences.setUserTodoId(devicePay.sensors[0].userTodoId)
                        // Check-out loads the business details for this sensor and passes on the
                        // affiliations, payment type and device for the later payment.
                        activity.loadBusinessDetails(placeId, devicePay.sensors[0].sensorId, devicePay.name, affiliations as ArrayList<PlaceAffiliation>, paymentType, devicePay)
                    }
                } else {
                    // Only the chosen device goes into the list, and the back arrow is shown so
                    // the user can leave it.
                    activity.backArrow!!.visibility = View.VISIBLE
                    val devices = ArrayList<Device>()
                    devices.add(devicePay)
                    val adapter = DevicesExpandableAdapter(devices, activity, affiliations, nameBusiness, paymentType, SensorToggleCallback(this, placeId))
                    BusinessActivity.recyclerOf(activity)!!.adapter = adapter
                }

            "PRK" -> if (devicePay.sensors.size == 1) { //checkIn or checkOut

                    val prefixType = devicePay.sensors[0].prefixType
                    if (prefixType.contains("ls_in")) {//checkIn
                        activity.updateDeviceState(placeId, devicePay.sensors[0].sensorId, false, devicePay.name)

                    } else if (prefixType.contains("ls_out")) {//checkOut
                        AppPreferences.setItemId(devicePay.sensors[0].itemTodoId)
                        AppPreferences.setUserTodoId(devicePay.sensors[0].userTodoId)
                        activity.loadBusinessDetails(placeId, devicePay.sensors[0].sensorId, devicePay.name, affiliations as ArrayList<PlaceAffiliation>, paymentType, devicePay)
                    }
                } else {
                    activity.backArrow!!.visibility = View.VISIBLE
                    val devices = ArrayList<Device>()
                    devices.add(devicePay)
                    val adapter = DevicesExpandableAdapter(devices, activity, affiliations, nameBusiness, paymentType, PaymentSensorCallback(this, placeId))
                    BusinessActivity.recyclerOf(activity)!!.adapter = adapter
                }

            "EST" -> if (!activity.isLoading) {
                    activity.isLoading = true
                    activity.confirmPayment("0", affiliations as ArrayList<PlaceAffiliation>, paymentType, devicePay, true)
                }
            "ATP" -> {
                activity.backArrow!!.visibility = View.VISIBLE
                val devices = ArrayList<Device>()
                devices.add(devicePay)
                val adapter = DevicesExpandableAdapter(devices, activity, affiliations, nameBusiness, paymentType, SensorLookupCallback(this, placeId))
                BusinessActivity.recyclerOf(activity)!!.adapter = adapter
            }

            "PPRK" -> {
                // no action for this payment type
            }
        }
    }

}
