/*
 * Receives the Google map's my-location updates and ignores each one, so a change in position does
 * not change the map screen.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

class MapLocationListener implements GoogleMap.OnMyLocationChangeListener {
    final UbicacionesMap map;

    MapLocationListener(UbicacionesMap map) {
        this.map = map;
    }

    @Override
    public void onMyLocationChange(Location location) {

    }
}
