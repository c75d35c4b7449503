/*
 * Builds the alarm moment from the activity's date and time pickers when the set button is
 * clicked. It stores that moment in the activity's shared calendar and date fields, shows its time
 * in the alert text and closes the dialog.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

class AlarmTimeSetClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmTimeSetClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // DatePicker months are zero-based, which is what GregorianCalendar expects, so no
        // adjustment is needed; seconds and milliseconds are zero.
        activity.calendar = new GregorianCalendar(activity.datePicker.getYear(), activity.datePicker.getMonth(), activity.datePicker.getDayOfMonth(), activity.timePicker.getCurrentHour(), activity.timePicker.getCurrentMinute());
        activity.alarmDate = activity.calendar.getTime();
        activity.timeFormat = new SimpleDateFormat("hh:mm a");
        activity.alertTimeText.setText(activity.timeFormat.format(activity.calendar.getTime()));
        // After this call timeFormat holds the full timestamp pattern, not the display pattern.
        activity.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        activity.alertDialog.cancel();
    }
}
