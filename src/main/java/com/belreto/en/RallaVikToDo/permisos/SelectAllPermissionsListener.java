/*
 * Select-all handler for SettingPermanentsPermissions. Turning it on checks all seven weekday
 * switches and turning it off unchecks them; in both cases the no-day switch is turned off first.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.widget.CompoundButton;

class SelectAllPermissionsListener implements CompoundButton.OnCheckedChangeListener{
    final SettingPermanentsPermissions owner;

    SelectAllPermissionsListener(SettingPermanentsPermissions ref){
        owner = ref;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if(isChecked){

                // The no-day switch is cleared before the days are set. If it was on, clearing it
                // fires NoneDayPermissionsListener, which unchecks every day regardless of state.
                // Doing that after the lines below would wipe out the days just turned on.
                owner.noneDaySwitch.setChecked(false);
                owner.mondaySwitch.setChecked(true);
                owner.thursdaySwitch.setChecked(true);
                owner.tuesdaySwitch.setChecked(true);
                owner.wednesdaySwitch.setChecked(true);
                owner.fridaySwitch.setChecked(true);
                owner.sundaySwitch.setChecked(true);
                owner.saturdaySwitch.setChecked(true);

        }else{

                owner.noneDaySwitch.setChecked(false);
                owner.mondaySwitch.setChecked(false);
                owner.thursdaySwitch.setChecked(false);
                owner.tuesdaySwitch.setChecked(false);
                owner.wednesdaySwitch.setChecked(false);
                owner.fridaySwitch.setChecked(false);
                owner.sundaySwitch.setChecked(false);
                owner.saturdaySwitch.setChecked(false);

        }

    }

}
