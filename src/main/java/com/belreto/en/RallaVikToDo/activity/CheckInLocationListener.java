/*
 * Keeps the check-in map centred on the user's position until places are loaded. Place type 4
 * counts markerList entries and any other type counts placeList entries; once that count is
 * non-zero, location changes no longer move the camera.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class CheckInLocationListener implements GoogleMap.OnMyLocationChangeListener {
    final CheckInActivity checkInActivity;

    CheckInLocationListener(CheckInActivity checkInActivity) {
        this.checkInActivity = checkInActivity;
    }

    @Override
    public void onMyLocationChange(Location location) {
        int places = 0;
        if (checkInActivity.placeType == 4) {
            places = checkInActivity.markerList.getSize();
        } else {
            places = checkInActivity.placeList.getSize();
        }

        if (places == 0) {
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            checkInActivity.moveCamera(position);
        }
    }
}
