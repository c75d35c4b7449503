/*
 * Receives the reverse-geocoded address for the starting point and splits it into the marker's
 * title and snippet. It then enables the set-location and show-locations buttons; a null result or
 * an error changes nothing.
 */
package com.belreto.en.RallaVikToDo.location;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

class AddressResultListener implements AddressLocationsTask.AddressCallback {

    final ShareLocationActivity activity;

  AddressResultListener(ShareLocationActivity onwner) {
    this.activity = onwner;
  }

    @Override
    public void processFinish(String output) {

        if (output != null) {
            // The text before the first comma becomes the title and the next piece becomes the
            // snippet, so "Main St 5, Springfield, X" gives "Main St 5" and " Springfield",
            // keeping the leading space.
            activity.marker.setTitle(output.split(",")[0]);
            activity.marker.setSnippet(output.split(",")[1]);

            AppUtils.refreshMarker(activity.marker);
            activity.setLocationButton.setEnabled(true);
            activity.showLocationsButton.setEnabled(true);
        }
    }

    @Override
    public void processError() {

  }
}
