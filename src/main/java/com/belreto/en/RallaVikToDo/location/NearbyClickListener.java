/*
 * Switches to the nearby tab. It hides search, marks its own button active and empties the list,
 * then starts a search around the activity's starting coordinates; the results arrive through
 * NearbyCallback.
 */
package com.belreto.en.RallaVikToDo.location;

import android.view.View;

class NearbyClickListener implements View.OnClickListener {

    final ShareLocationActivity activity;

  NearbyClickListener(ShareLocationActivity owner) {
    this.activity = owner;
  }
    @Override
    public void onClick(View v) {
        activity.searchLayout.setVisibility(View.GONE);
        activity.myLocationsButton.setAlpha(0.2f);
        activity.mapsButton.setAlpha(0.2f);
        activity.nearbyButton.setAlpha(1.0f);
        activity.clearPlaces();
        activity.searchNearby();
    }
}
