/*
 * Maps a toggle to TaskActivity's priority: checked sets 1 and unchecked sets 0; this listener
 * writes no other values.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

class TaskPriorityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TaskActivity activity;

    TaskPriorityCheckListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.priority = 1;
        } else {
            activity.priority = 0;
        }
    }
}
