/*
 * Switches to the saved-locations tab. It hides the search box, marks only its own button active,
 * and refills the shared list from the local place table through loadLocalPlaces.
 */
package com.belreto.en.RallaVikToDo.location;

import android.view.View;

class MyLocationsClickListener implements View.OnClickListener {

    final ShareLocationActivity activity;

  MyLocationsClickListener(ShareLocationActivity activity) {
    this.activity = activity;
  }

    @Override
    public void onClick(View v) {
        activity.searchLayout.setVisibility(View.GONE);
        activity.myLocationsButton.setAlpha(1.0f);
        activity.mapsButton.setAlpha(0.2f);
        activity.nearbyButton.setAlpha(0.2f);
        activity.loadLocalPlaces();
    }
}
