/*
 * Reacts to a toggle on the change-page screen: switching it on saves the value 7 through
 * AppPreferences.setShoWhen and unchecks the screen's pageCheckBox, while switching it off checks
 * pageCheckBox and writes no preference.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class ChangePageCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ChangePageActivity activity;

    ChangePageCheckListener(ChangePageActivity changePageActivity){
        this.activity = changePageActivity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {

        if (ischecked) {
            AppPreferences.setShoWhen(7);
            activity.pageCheckBox.setChecked(false);
        } else {
            activity.pageCheckBox.setChecked(true);
        }

    }
}
