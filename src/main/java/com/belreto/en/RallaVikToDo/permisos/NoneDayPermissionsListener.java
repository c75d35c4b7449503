/*
 * Checked-change listener for the no-day switch that turns off all seven weekday switches of its
 * SettingPermanentsPermissions owner.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.widget.CompoundButton;

class NoneDayPermissionsListener implements CompoundButton.OnCheckedChangeListener{
    final SettingPermanentsPermissions owner;

    NoneDayPermissionsListener(SettingPermanentsPermissions ref){
        owner = ref;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // isChecked is never read, so the days are cleared whether the no-day switch was
            // turned on or off.
            owner.mondaySwitch.setChecked(false);
            owner.thursdaySwitch.setChecked(false);
            owner.tuesdaySwitch.setChecked(false);
            owner.wednesdaySwitch.setChecked(false);
            owner.fridaySwitch.setChecked(false);
            owner.sundaySwitch.setChecked(false);
            owner.saturdaySwitch.setChecked(false);

    }

}
