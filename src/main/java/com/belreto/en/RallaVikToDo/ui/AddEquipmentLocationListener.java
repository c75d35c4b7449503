/*
 * Stores each received location fix in the add-equipment visit activity's currentLocation field.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.location.Location;

import location.tracking.core.LocationFixListener;
import location.tracking.core.LocationManagerWrapper;

class AddEquipmentLocationListener implements LocationFixListener {
    final AddEquipmentVisitActivity activity;

    AddEquipmentLocationListener(AddEquipmentVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(Location location) {
        activity.currentLocation = location;
        // Stops the location request through the wrapper right after the fix is stored, so updates
        // end once a fix has arrived.
        LocationManagerWrapper.with(activity).location().stop();
    }
}
