/*
 * On each location fix, starts a reverse-geocoding lookup with a fresh one-slot address holder set
 * to the empty string. It hands itself to AddressLookupCallback so the result can reach the task.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.location.Location;

import location.tracking.core.LocationFixListener;
import location.tracking.core.LocationManagerWrapper;

class GeocodeLocationCallback implements LocationFixListener {
  final CreateActivityTask task;

  @Override
  public void onLocationUpdated(Location location) {
    String[] addressHolder = new String[]{""};
    LocationManagerWrapper.getInstance(this.task.context).getGeocoder().reverseGeocode(location, new AddressLookupCallback(this, addressHolder));
  }

  GeocodeLocationCallback(CreateActivityTask task) {
    this.task = task;
  }
}
