/*
 * Writes the home-display preference whenever a switch toggles: 9 when checked, 0 when unchecked.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class HomeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePageActivity activity;

    HomeSwitchListener(ChangePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the preference store is written; no view of the activity is touched.
        if (isChecked) {
            AppPreferences.setShowHome(9);
        } else {
            AppPreferences.setShowHome(0);
        }
    }
}
