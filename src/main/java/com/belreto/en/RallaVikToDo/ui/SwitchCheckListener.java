package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

/**
 * The tracking switch: its state is what saveNote passes as the new activity's keepTracking
 * (reminderEnabled).
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotesActivity activity;

    SwitchCheckListener(NotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.reminderEnabled = checked;
    }
}
