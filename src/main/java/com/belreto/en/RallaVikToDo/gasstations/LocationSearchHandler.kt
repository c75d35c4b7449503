/*
 * Turns a location fix into a search for nearby businesses and decides which list the activity
 * shows. The latitude, longitude and the current user's bare JID go to searchPolygons, and
 * location updates are then stopped. On failure, the progress dialog is dismissed, the message is
 * shown and the screen is left. On success, the businesses are stored in activity.items and
 * devices without sensors are removed. A single business that is not "EST" then has its devices
 * shown directly, with a DeviceSelectionHandler as the tap callback. A single "EST" business or
 * several businesses use setupAdapter, and an empty result goes back.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.location.Location
import android.widget.Toast
import com.belreto.en.RallaVikToDo.gasstations.adapter.DevicesExpandableAdapter
import com.belreto.en.RallaVikToDo.gasstations.model.Business
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.SearchRequest
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation
import kotlin.jvm.internal.Ref

internal class LocationSearchHandler(activity: BusinessActivity) : OnLocationUpdatedListener {

    val activity: BusinessActivity = activity

    override fun onLocationUpdated(location: Location) {
        val lat = location.getLatitude()
        val lng = location.getLongitude()
        // The !! throws if the current user has no JID.
        val user_id = ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString()
        val searchRequest = SearchRequest(lat, lng, user_id)
        CloudApi.getInstance().searchPolygons(searchRequest, object : CloudApi.ResultCallback {
            override fun onFailed(message: String?) {
                activity.barProgress.getDialog().dismiss()
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                activity.onBackPressed()

            }

            override fun onFinished(result: Any?) {
                activity.barProgress.getDialog().dismiss()
                // The result is cast to List<Business> and kept on the activity, so later code
                // reads the businesses from activity.items.
                activity.items = (result as List<Business>)
                if (activity.items!!.isNotEmpty()) {
                    //filter devices with sensors
                    for (business in activity.items!!) {
                        // Devices without sensors (an empty or missing list) are dropped from each
                        // business, so the list may end up empty while the business stays.
                        var filteredDeviceList = ArrayList<Device>();
                        for (device in business.devices) {
                            if (device.sensors != null && device.sensors.size > 0) {
                                //has sensors
                                filteredDeviceList.add(device);
                            }
                        }
                        //update list
                        business.devices = filteredDeviceList;
                    }

                    // For example, one business with type "PRK" takes the else branch and shows
                    // its devices, while one with type "EST" falls through to setupAdapter like a
                    // multi-business result.
                    if (activity.items!!.size == 1) {
                        // single business found
                        if (activity.items!![0].polygonType.polygonTypeId == "EST") {
                            activity.setupAdapter()
                        } else {
                            //display devices and details
                            var placeId = Ref.ObjectRef<String>()
                            placeId.element = activity.items!![0].posPlaceId;

                            val deviceList = activity.items!![0].devices;
                            val affiliationList = activity.items!![0].affiliationList;
                            val businessName = activity.items!![0].name
                            val ptype = activity.items!![0].polygonType.polygonTypeId


                            // this@LocationSearchHandler is needed here because a plain this
                            // inside the anonymous callback would refer to the ResultCallback.
                            val callback = DeviceSelectionHandler(this@LocationSearchHandler, placeId)

                            val adapter = DevicesExpandableAdapter(deviceList, activity, affiliationList, businessName, ptype, callback)
                            BusinessActivity.recyclerOf(activity)!!.setAdapter(adapter)

                        }
                    } else {
                        // multiple businesses found
                        activity.setupAdapter()

                    }
                } else {
                    // no business found
                    activity.onBackPressed()

                }

            }
        })


        // This runs once the searchPolygons call returns, not from inside either callback.
        SmartLocation.with(activity).location().stop()
    }
}
