/*
 * Fused location listener registered by ConnectedCallbacks; each update overwrites the tracker's
 * fusedLocation through the callbacks object it was built with.
 */
package com.belreto.en.RallaVikToDo.services;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

class LocationChangedListener implements LocationListener {
    final ConnectedCallbacks parent;

    LocationChangedListener(ConnectedCallbacks parent) {
        this.parent = parent;
    }

    @Override
    public void onLocationChanged(Location location) {
        parent.locationService.fusedLocation = location;
    }
}
