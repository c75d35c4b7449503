/*
 * Copies the switch's checked state into the meeting activity's privateFlag. A checked switch sets
 * the flag true and an unchecked one sets it false.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

class MeetingModeToggleListener implements CompoundButton.OnCheckedChangeListener{
    final MeetingActivity activity;

    MeetingModeToggleListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.privateFlag = true;
        }
        else {
            activity.privateFlag = false;
        }
    }
}
