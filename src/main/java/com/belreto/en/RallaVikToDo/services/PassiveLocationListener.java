package com.belreto.en.RallaVikToDo.services;

import android.location.Location;
import android.location.LocationListener;

/**
 * Stores every passive provider update on the tracker, overwriting the previous fix.
 */
class PassiveLocationListener implements LocationListener {
    final LocationTracker locationService;

    PassiveLocationListener(LocationTracker locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationService.passiveLocation = location;
    }
}
