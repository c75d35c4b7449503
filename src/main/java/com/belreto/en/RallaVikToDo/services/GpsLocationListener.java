package com.belreto.en.RallaVikToDo.services;

import android.location.Location;
import android.location.LocationListener;

/**
 * Stores every GPS provider update on the tracker, overwriting the previous fix.
 */
class GpsLocationListener implements LocationListener {
    final LocationTracker locationService;

    GpsLocationListener(LocationTracker locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationService.gpsLocation = location;
    }
}
