/*
 * Mirrors the tracking switch into activity.unusedFlag: checked sets it true and unchecked sets it
 * false, on every change, including programmatic ones.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

class TrackingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TaskActivity activity;

    TrackingSwitchListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.unusedFlag = true;
        } else {
            activity.unusedFlag = false;
        }
    }
}
