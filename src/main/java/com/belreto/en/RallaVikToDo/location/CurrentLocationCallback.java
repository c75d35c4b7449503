/*
 * Handles the single location fix that CameraMoveListener requests when the activity has no marker
 * yet. It drops a red default marker at the fix and stores it on the owning activity.
 */
package com.belreto.en.RallaVikToDo.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class CurrentLocationCallback implements io.nlopez.smartlocation.OnLocationUpdatedListener {

    CameraMoveListener owner;
    Context context;

    CurrentLocationCallback(CameraMoveListener owner, Context context) {
        this.owner = owner;
        this.context = context;

    }

    @Override
    public void onLocationUpdated(Location location) {
        if (null != location) {
            // View should display the current location
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            // Once the marker is stored on the activity, later drags take the other branch of
            // CameraMoveListener and move this marker instead of asking for another fix.
            owner.activity.marker = owner.activity.map.addMarker(new MarkerOptions().
                    position(latlng).
                    title("Marcador").
                    icon(BitmapDescriptorFactory.defaultMarker(0.0f)));
            // Location updates are stopped only after a non-null fix has been used; a null
            // location adds no marker and skips this call.
            io.nlopez.smartlocation.SmartLocation.with(context).location().stop();
        }
    }
}
