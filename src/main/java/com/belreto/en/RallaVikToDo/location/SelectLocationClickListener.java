/*
 * Confirms the current marker as the chosen location by passing its text and position to
 * selectPlace, where saving or returning to the caller happens.
 */
package com.belreto.en.RallaVikToDo.location;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

class SelectLocationClickListener implements View.OnClickListener {

    final ShareLocationActivity activity;

  SelectLocationClickListener(ShareLocationActivity owner) {
    this.activity = owner;
  }

    @Override
    public void onClick(View v) {
        if (activity.marker != null) {
            // Rejoining title and snippet with a comma reverses AddressResultListener's split, so
            // "Main St 5" and " Springfield" become "Main St 5, Springfield".
            activity.selectPlace(activity.marker.getTitle() + "," + activity.marker.getSnippet(), new LatLng(activity.marker.getPosition().latitude, activity.marker.getPosition().longitude));
        } else {
            // The marker is still null before initMap or CurrentLocationCallback creates one, so
            // the user is asked to wait.
            Toast.makeText(activity, "Por favor espere....", Toast.LENGTH_SHORT).show();
        }
    }
}
