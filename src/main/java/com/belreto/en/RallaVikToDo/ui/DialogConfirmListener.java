/*
 * Dialog button listener that saves the meeting by calling the activity's persistActivity,
 * whichever button it is attached to.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final MeetingActivity activity;

    DialogConfirmListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.persistActivity();
    }
}
