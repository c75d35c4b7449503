/*
 * Receives a location fix and forwards it to the Cordova side through RallaVikUtilities, then
 * stops further updates on the shared location client.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.location.Location;

import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;

import location.tracking.core.LocationFixListener;
import location.tracking.core.LocationManagerWrapper;

class LocationResultListener implements LocationFixListener {
    final WebViewCordovaActivity activity;

    LocationResultListener(WebViewCordovaActivity activity) {this.activity = activity; }

    @Override
    public void onLocation(Location location) {
        // A null fix is reported as latitude 0 and longitude 0 under the provider name
        // no_location, so the receiver still gets a reply.
        Location noLocation = new Location("no_location");
        noLocation.setLatitude(0);
        noLocation.setLongitude(0);
        if(location != null){
            RallaVikUtilities.getInstance().sendLocation(location);
        }else{
            RallaVikUtilities.getInstance().sendLocation(noLocation);
        }
        LocationManagerWrapper.getInstance(activity.getApplicationContext()).getLocationClient().stopUpdates();
    }
}
