/*
 * Receives the single location fix that LocationEnableListener asks for. It closes that listener's
 * progress dialog, then opens ShareLocationActivity with the coordinates as string extras, an
 * empty place id and the save-location type.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;

import com.belreto.en.RallaVikToDo.location.ShareLocationActivity;

class LocationEnableCallback implements io.nlopez.smartlocation.OnLocationUpdatedListener {
    final LocationEnableListener owner;
    final ProgressDialog progressDialog;

    LocationEnableCallback(LocationEnableListener locationEnableListener, ProgressDialog progressDialog) {
        this.owner = locationEnableListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onLocationUpdated(Location slocation) {
        // The dialog is dismissed only if one was passed in and is still showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        Intent intent = new Intent(owner.activity.self, ShareLocationActivity.class);
        intent.putExtra("latitude", String.valueOf(slocation.getLatitude()));
        intent.putExtra("longitude", String.valueOf(slocation.getLongitude()));
        intent.putExtra("placeId", "");
        intent.putExtra("type", "type_save_location");
        // Location updates are stopped before the screen is launched. The screen's answer comes
        // back to the shipping activity under request code 50.
        io.nlopez.smartlocation.SmartLocation.with(owner.activity.getApplicationContext()).location().stop();
        owner.activity.startActivityForResult(intent, 50);
    }
}
