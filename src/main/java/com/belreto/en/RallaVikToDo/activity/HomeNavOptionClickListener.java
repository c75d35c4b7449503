/*
 * Click listener that forwards each click to HomeActivity.navigationViewOptionSelected as a
 * NavigationOptionEvent carrying 25.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.NavigationOptionEvent;

class HomeNavOptionClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeNavOptionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigationViewOptionSelected(new NavigationOptionEvent(25));
    }
}
