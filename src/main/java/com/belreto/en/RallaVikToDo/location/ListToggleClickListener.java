/*
 * Each press of the show-locations button swaps between the share panel and the saved-locations
 * list, keeping the activity's listVisible flag in step.
 */
package com.belreto.en.RallaVikToDo.location;

import android.view.View;

class ListToggleClickListener implements View.OnClickListener {

    final ShareLocationActivity activity;

  ListToggleClickListener(ShareLocationActivity owner) {
    this.activity = owner;
  }

    @Override
    public void onClick(View v) {
        // listVisible true means the share panel is showing, so this click hides the panel, shows
        // the list and sets the flag to false.
        if (activity.listVisible) {
            activity.shareLayout.setVisibility(View.GONE);
            activity.listContainer.setVisibility(View.VISIBLE);
            activity.listVisible = false;
        } else {
            activity.shareLayout.setVisibility(View.VISIBLE);
            activity.listContainer.setVisibility(View.GONE);
            activity.listVisible = true;
        }
    }
}
