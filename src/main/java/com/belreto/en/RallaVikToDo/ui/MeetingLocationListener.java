/*
 * Takes a location fix for MeetingActivity, closes the waiting dialog, and opens
 * ShareLocationActivity in save-location mode with the fix's coordinates. The result goes back to
 * the activity under request code 50.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;

import com.belreto.en.RallaVikToDo.location.ShareLocationActivity;

class MeetingLocationListener implements io.nlopez.smartlocation.OnLocationUpdatedListener {
    final MeetingActivity activity;
    final ProgressDialog dialog;

    MeetingLocationListener(MeetingActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // The dialog may be absent or already closed, so both are checked before dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent intent = new Intent(activity.activityContext, ShareLocationActivity.class);
        // Coordinates are passed as strings, so the receiving screen must parse them back.
        intent.putExtra("latitude", String.valueOf(location.getLatitude()));
        intent.putExtra("longitude", String.valueOf(location.getLongitude()));
        intent.putExtra("placeId", "");
        intent.putExtra("type", "type_save_location");
        // Stops location updates so that later fixes do not open the share screen again.
        io.nlopez.smartlocation.SmartLocation.with(activity.activityContext).location().stop();
        activity.startActivityForResult(intent, 50);
    }
}
