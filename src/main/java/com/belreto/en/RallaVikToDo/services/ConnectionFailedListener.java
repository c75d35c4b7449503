/*
 * Failure handler for the tracker's Play services client; when a connection fails, it drops the
 * cached fused fix.
 */
package com.belreto.en.RallaVikToDo.services;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final LocationTracker locationService;

    ConnectionFailedListener(LocationTracker locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The client stays unconnected, and refreshLastKnownLocations asks it to connect again the
        // next time it runs.
        locationService.fusedLocation = null;
    }
}
