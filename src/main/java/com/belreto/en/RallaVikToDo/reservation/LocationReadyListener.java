/*
 * Location listener that finishes the reservation step. On each update it closes the progress
 * dialog if it is showing. For a non-null location it stops further updates and starts
 * PasajeroActivity, packing the fragment's reservation fields and the coordinates into the intent.
 * The fragment's selectedPlace and actionZoneIds must be set before the first non-null update
 * arrives.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.belreto.en.RallaVikToDo.maps.PasajeroActivity;

class LocationReadyListener implements io.nlopez.smartlocation.OnLocationUpdatedListener {

    final ReservarFragment fragment;
    final ProgressDialog progressDialog;
    final Context context;

    LocationReadyListener(ReservarFragment fragment,
                          ProgressDialog progressDialog,
                          Context context) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // The dialog may be null or already closed by an earlier update, so both are checked
        // before dismissing.
        if (progressDialog != null &&
            progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null location closes the dialog but opens nothing, and updates are not stopped here.
        if (location != null) {
            Intent intent = new Intent(fragment.getContext(),
                                       PasajeroActivity.class);
            intent.putExtra("type", fragment.reservationType);
            intent.putExtra("fecha", fragment.selectedDate);
            intent.putExtra("zonaId", fragment.zoneId);
            intent.putExtra("activitiID", fragment.activityId);
            intent.putExtra("placeId", fragment.selectedPlace.getPlaceId());
            // Only the first action zone id is sent. An empty list throws here;
            // SelectionDialogOkListener always adds exactly one entry.
            intent.putExtra("actionZoneId", fragment.actionZoneIds.get(0));
            // Both coordinates are sent as strings, not doubles, so the receiving activity must
            // read them as strings.
            intent.putExtra("latitude", String.valueOf(location.getLatitude()));
            intent.putExtra("longitude", String.valueOf(location.getLongitude()));
            intent.putExtra("organizationId", fragment.selectedPlace.getOrganizationId());
            // Stops location updates before launching the activity, so a later update cannot start
            // it a second time.
            io.nlopez.smartlocation.SmartLocation.with(context)
                .location()
                .stop();
            context.startActivity(intent);
        }
    }
}
