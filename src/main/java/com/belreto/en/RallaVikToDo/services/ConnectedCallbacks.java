/*
 * Connection callbacks for the tracker's Play services client: once the client connects, they
 * start fused location updates, which LocationChangedListener writes back into the tracker's
 * fusedLocation.
 */
package com.belreto.en.RallaVikToDo.services;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

class ConnectedCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final LocationTracker locationService;

    ConnectedCallbacks(LocationTracker locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        int permissionCheck = ContextCompat.checkSelfPermission(
                locationService.context,
                Manifest.permission.ACCESS_FINE_LOCATION
        );

        int permissionCheck2 = ContextCompat.checkSelfPermission(
                locationService.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );

        // Updates are requested only when at least one of fine or coarse location is granted; with
        // neither, this connection starts no fused updates at all.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED &&
                permissionCheck2 != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        // Uses the request that initLocation builds before it connects the client (30 s preferred
        // interval, 5 s fastest), so locationRequest is always set by the time this runs.
        LocationServices.FusedLocationApi.requestLocationUpdates(locationService.googleApiClient, locationService.locationRequest, new LocationChangedListener(this));
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
