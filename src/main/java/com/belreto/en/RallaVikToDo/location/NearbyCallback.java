/*
 * Receives results from the nearby-places task and replaces the activity's shared places list with
 * them, then refreshes the adapter. An empty result or an error shows a short toast instead.
 */
package com.belreto.en.RallaVikToDo.location;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.model.Place;

import java.util.List;

class NearbyCallback implements NearbyLocationsTask.PlacesCallback {

    final ShareLocationActivity activity;

  NearbyCallback(ShareLocationActivity onwner) {
    this.activity = onwner;
  }

    @Override
    public void onPlacesFound(List<Place> places) {
        // Because the list is cleared before the size check, an empty result leaves the list empty
        // rather than showing stale entries.
        activity.places.clear();
        if (places.size() > 0) {
            activity.places.addAll(places);
        } else {
            Toast.makeText(activity.activity, "No encontramos ubicaciones cercanas.", Toast.LENGTH_SHORT).show();
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void processError() {
        // An error only shows a toast; the list keeps whatever it held before.
        Toast.makeText(activity.activity, "No se pudieron obtener ubicaciones cercanas.", Toast.LENGTH_SHORT).show();
  }
}
