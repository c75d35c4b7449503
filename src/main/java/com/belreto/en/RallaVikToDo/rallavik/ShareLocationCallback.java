/*
 * Same flow as LocationSaveCallback, but for PlacesActivity: once the single fix arrives, it
 * dismisses the progress dialog, stops SmartLocation updates and opens ShareLocationActivity in
 * save-location mode.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;

import com.belreto.en.RallaVikToDo.location.ShareLocationActivity;

class ShareLocationCallback implements io.nlopez.smartlocation.OnLocationUpdatedListener {

    final PlacesActivity activity;
    final ProgressDialog dialog;

    ShareLocationCallback(PlacesActivity _a, ProgressDialog pd) {
        activity = _a;
        dialog = pd;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Guards against a dialog that is null or already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent i = new Intent(activity, ShareLocationActivity.class);
        i.putExtra("latitude", String.valueOf(location.getLatitude()));
        i.putExtra("longitude", String.valueOf(location.getLongitude()));
        i.putExtra("placeId", "");
        i.putExtra("type", "type_save_location");
        // Stopping here ends the location request, so no further updates reach this callback.
        io.nlopez.smartlocation.SmartLocation.with(activity.getApplicationContext()).location().stop();
        // The result returns to PlacesActivity's onActivityResult with request code 50.
        activity.startActivityForResult(i, 50);
    }
}
