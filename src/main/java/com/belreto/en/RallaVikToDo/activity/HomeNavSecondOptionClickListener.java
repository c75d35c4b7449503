/*
 * Click listener that forwards each click to HomeActivity.navigationViewOptionSelected as a
 * NavigationOptionEvent carrying 1, regardless of which view was clicked.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.NavigationOptionEvent;

class HomeNavSecondOptionClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeNavSecondOptionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigationViewOptionSelected(new NavigationOptionEvent(1));
    }
}
