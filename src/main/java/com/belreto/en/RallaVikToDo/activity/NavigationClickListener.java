/*
 * Forwards every click to HomeActivity as a navigation event carrying the fixed option value 2.
 * What that value selects is decided by navigationViewOptionSelected.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.NavigationOptionEvent;

class NavigationClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NavigationClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.navigationViewOptionSelected(new NavigationOptionEvent(2));
    }
}
