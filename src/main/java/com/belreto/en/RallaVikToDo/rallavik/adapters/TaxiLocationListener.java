/*
 * Finishes the taxi flow once a location fix arrives. It closes the progress dialog, stops
 * location updates and opens the passenger map screen with the screen type, place id and
 * coordinates.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;

import com.belreto.en.RallaVikToDo.maps.PasajeroActivity;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

class TaxiLocationListener implements OnLocationUpdatedListener {
    final PlaceClickListener parent;
    final ProgressDialog dialog;

    TaxiLocationListener(PlaceClickListener parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Dismisses only a dialog that is still showing, so a dialog already closed is left alone.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        Intent intent = new Intent(parent.adapter.mContext, PasajeroActivity.class);
        intent.putExtra("type", parent.adapter.type);
        intent.putExtra("placeId", parent.response.getPlaceId());
        // Coordinates are sent as decimal strings, not doubles, so the receiving screen has to
        // read them with getStringExtra.
        intent.putExtra("latitude", String.valueOf(location.getLatitude()));
        intent.putExtra("longitude", String.valueOf(location.getLongitude()));
        SmartLocation.with(parent.adapter.mContext).location().stop();
        parent.adapter.mContext.startActivity(intent);
    }
}
