package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Clicking the date button opens the date-time picker through confirmExit.
 */
class PlacesButtonClickListener implements View.OnClickListener {
    final PlacesActivity activity;
    
    PlacesButtonClickListener(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmExit();
    }
}
