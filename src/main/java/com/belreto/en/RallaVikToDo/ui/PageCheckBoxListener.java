/*
 * Keeps a check box and the activity's oppositeSwitch mutually exclusive, and stores preference
 * value 8 when the box becomes checked.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class PageCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePageActivity activity;

    PageCheckBoxListener(ChangePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.oppositeSwitch.setChecked(false);
            AppPreferences.setShoWhen(8);
            return;
        }
        // Unchecking only flips the opposite switch back on; the stored preference keeps whatever
        // value it had.
        this.activity.oppositeSwitch.setChecked(true);
    }
}
