package com.belreto.en.RallaVikToDo.services;

import android.location.Location;
import android.location.LocationListener;

/**
 * Stores every network provider update on the tracker, overwriting the previous fix.
 */
class NetworkLocationListener implements LocationListener {
    final LocationTracker locationService;

    NetworkLocationListener(LocationTracker locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationService.networkLocation = location;
    }
}
