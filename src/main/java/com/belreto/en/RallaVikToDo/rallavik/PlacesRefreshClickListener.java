package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Clicking the date text opens the date-time picker through confirmExit.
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
