/*
 * Switches MeetingActivity between all-day and timed mode from a toggle and reformats its dates to
 * match.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

class MeetingDateToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MeetingActivity activity;

    MeetingDateToggleListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            activity.allDay = true;
            // The all-day pattern shows weekday, month, day and year; the timed pattern adds
            // 12-hour time with an AM/PM marker.
            activity.applyDateFormat("EE, MMM dd, yyyy", activity.allDay);
        } else {
            activity.allDay = false;
            activity.applyDateFormat("EE, MMM dd, yyyy  hh:mm a", activity.allDay);
        }
    }
}
