/*
 * Dialog button handler that saves the meeting through persistActivity for any button, since the
 * which index is not checked.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

class MeetingDialogClickListener implements DialogInterface.OnClickListener {
    final MeetingActivity activity;

    MeetingDialogClickListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.persistActivity();
    }
}
