/*
 * When a location fix arrives for a task, closes the waiting progress dialog and stops location
 * updates. It then opens ShareLocationActivity to save that position, with the result returning to
 * the task activity.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;

import com.belreto.en.RallaVikToDo.location.ShareLocationActivity;

import location.tracking.core.LocationFixListener;
import location.tracking.core.LocationManagerWrapper;

class LocationReceivedCallback implements LocationFixListener {
    final TaskActivity activity;
    final ProgressDialog dialog;

    LocationReceivedCallback(TaskActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLocation(Location location) {
        // The dialog is optional; a null or already hidden dialog is skipped.
        if(dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
        Intent shareIntent = new Intent(activity.context, ShareLocationActivity.class);
        // The coordinates travel as strings, along with an empty placeId and the
        // type_save_location marker.
        shareIntent.putExtra("latitude", String.valueOf(location.getLatitude()));
        shareIntent.putExtra("longitude", String.valueOf(location.getLongitude()));
        shareIntent.putExtra("placeId", "");
        shareIntent.putExtra("type", "type_save_location");
        LocationManagerWrapper.getInstance(activity.context).stopUpdates().disconnect();
        // Request code 50 is how the activity's onActivityResult recognizes this result.
        activity.startActivityForResult(shareIntent, 50);


    }
}
