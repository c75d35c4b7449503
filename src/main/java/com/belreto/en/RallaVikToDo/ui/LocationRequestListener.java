package com.belreto.en.RallaVikToDo.ui;

import android.location.Location;

import location.tracking.core.LocationFixListener;

/**
 * Receives the fix requested by the sheet's edit button and sends it as the order's location.
 */
class LocationRequestListener implements LocationFixListener {
    final BottomsheetdialogFragment fragment;

    LocationRequestListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationReceived(Location location) {
        fragment.sendLocationUpdate(location);
    }
}
