/*
 * Copies a toggle's checked state into TaskActivity's notifyEnabled flag: true when checked, false
 * when not.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

class TaskCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TaskActivity activity;

    TaskCheckedListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.notifyEnabled = true;
        } else {
            activity.notifyEnabled = false;
        }
    }
}
