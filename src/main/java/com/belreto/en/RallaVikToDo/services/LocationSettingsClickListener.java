/*
 * Positive-button handler of the GPS settings dialog: it closes the dialog and opens the system
 * location source settings screen.
 */
package com.belreto.en.RallaVikToDo.services;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationTracker locationService;

    LocationSettingsClickListener(LocationTracker locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings screen is started from the tracker's stored context.
        locationService.context.startActivity(intent);
    }
}
