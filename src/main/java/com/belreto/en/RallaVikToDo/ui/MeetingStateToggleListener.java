/*
 * Mirrors the toggle into the meeting activity's synced field: checked gives true, unchecked gives
 * false, on every change.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

class MeetingStateToggleListener implements CompoundButton.OnCheckedChangeListener{
    final MeetingActivity activity;

    MeetingStateToggleListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.synced = true;
        }
        else {
            activity.synced = false;
        }
    }
}
