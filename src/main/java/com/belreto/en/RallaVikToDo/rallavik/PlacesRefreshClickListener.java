package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Clicking here asks the activity to confirm leaving, rather than refreshing.
 */
class PlacesRefreshClickListener implements View.OnClickListener {
    final PlacesActivity activity;
    
    PlacesRefreshClickListener(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmExit();
    }
}
