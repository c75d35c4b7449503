/*
 * Switches to map search. It clears the query, shows the search box, marks the maps button active
 * by dimming the other two to 0.2 alpha, and empties the result list.
 */
package com.belreto.en.RallaVikToDo.location;

import android.view.View;

class MapsClickListener implements View.OnClickListener {

    final ShareLocationActivity activity;

  MapsClickListener(ShareLocationActivity activity) {
    this.activity = activity;
  }
    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.myLocationsButton.setAlpha(0.2f);
        activity.mapsButton.setAlpha(1.0f);
        activity.nearbyButton.setAlpha(0.2f);
        activity.clearPlaces();
    }
}
