/*
 * Click handler for the restaurant bottom sheet that starts locating the device and passes the
 * result to the fragment. When the fragment's isEnabled returns true the click is ignored.
 * Otherwise show is called on getLocation() with the activity and false, and a location is then
 * produced either directly or through SmartLocation.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.location.Location;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

final class RestaurantSheetClickListener implements View.OnClickListener {
    final BottomSheetdialogRestaurantFragment fragment;

    RestaurantSheetClickListener(BottomSheetdialogRestaurantFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.isEnabled()) return;
        this.fragment.getLocation().show(this.fragment.getActivity(), false);
        if (AppUtils.isN900Device()) {
            // When AppUtils.isN900Device is true, no location request is made, and sendLocation
            // gets a Location with provider "no_location" at latitude and longitude 0.0.
            Location location = new Location("no_location");
            location.setLatitude(0.0);
            location.setLongitude(0.0);
            this.fragment.sendLocation(location);
        } else {
            io.nlopez.smartlocation.SmartLocation.LocationControl locationRequest = io.nlopez.smartlocation.SmartLocation.with(fragment.getActivity()).location();
            // oneFix asks for a single update, which FragmentLocationForwarder receives through
            // this listener.
            locationRequest.oneFix();
            locationRequest.start(new FragmentLocationForwarder(this));
        }
    }
}
