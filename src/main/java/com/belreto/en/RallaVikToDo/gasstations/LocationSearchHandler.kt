package com.belreto.en.RallaVikToDo.gasstations

import android.location.Location
import android.widget.Toast
import com.belreto.en.RallaVikToDo.gasstations.adapter.DevicesExpandableAdapter
import com.belreto.en.RallaVikToDo.gasstations.model.Business
import com.belreto.en.RallaVikToDo.gasstations.model.Device2
import com.belreto.en.RallaVikToDo.gasstations.model.SearchRequest
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import e.a.a.d_2
import e.a.a.g_2
import kotlin.jvm.internal.Ref

/**
 * Handles a location fix by searching nearby businesses and showing the devices of a single match.
 */
internal class LocationSearchHandler(activity: BusinessActivity) : d_2 {

    val activity: BusinessActivity = activity

    override fun a(location: Location) {
        val lat = location.getLatitude()
        val lng = location.getLongitude()
        // Throws if the user has no id.
        val user_id = ProfileManager.getInstance().getUser().getJid()!!.d()
        val searchRequest = SearchRequest(lat, lng, user_id)
        CloudApi.getInstance().searchPolygons(searchRequest, object : CloudApi.ResultCallback {
            override fun onFailed(message: String?) {
                activity.barProgress.getDialog().dismiss()
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                activity.onBackPressed()

            }

            override fun onFinished(result: Any?) {
                activity.barProgress.getDialog().dismiss()
                // The cast throws if the result is not a list of businesses.
                activity.searchPayList = (result as List<Business>)
                if (activity.searchPayList!!.isNotEmpty()) {
                    //filter devices with sensors
                    for (business in activity.searchPayList!!) {
                        // Devices without sensors are dropped from each business, so the list may
                        // end up empty while the business stays.
                        var filteredDeviceList = ArrayList<Device2>();
                        for (device in business.devices) {
                            if (device.sensors.size > 0) {
                                //has sensors
                                filteredDeviceList.add(device);
                            }
                        }
                        //update list
                        business.devices = filteredDeviceList;
                    }

                    // Devices are shown only when exactly one business matches; several matches
                    // count as a search error.
                    if (activity.searchPayList!!.size == 1) {
                        // single business found
                        if (activity.searchPayList!![0].polygonType.polygonTypeId == "EST") {
                            activity.showSearchError()
                        } else {
                            //display devices and details
                            var placeId = Ref.ObjectRef<String>()
                            placeId.element = activity.searchPayList!![0].posPlaceId;

                            val deviceList = activity.searchPayList!![0].devices;
                            val affiliationList = activity.searchPayList!![0].affiliationList;
                            val businessName = activity.searchPayList!![0].name
                            val ptype = activity.searchPayList!![0].polygonType.polygonTypeId


                            val callback = DeviceSelectionHandler(this@LocationSearchHandler, placeId)

                            val adapter = DevicesExpandableAdapter(deviceList, activity, affiliationList, businessName, ptype, callback)
                            BusinessActivity.findRecycler(activity)!!.setAdapter(adapter)

                        }
                    } else {
                        // multiple businesses found
                        activity.showSearchError()

                    }
                } else {
                    // no business found
                    activity.onBackPressed()

                }

            }
        })


        // Runs right after the request is sent, before its callback fires.
        g_2.a(activity).b().c()
    }
}
