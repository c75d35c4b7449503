/*
 * Validates a date picked for a task against the activity's currentDate. It either shows the date,
 * capitalized, in the date text, or restores the text and shows an error snackbar.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class TaskDateCallback implements AppUtils2.DateCallback {
    final TaskActivity activity;

    TaskDateCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // The date is stored before validation, so a rejected date remains in startDate.
        activity.startDate = date;
        // On the same day, an earlier time, for example 09:00 against 10:00, gives error_time; an
        // equal or later time is accepted.
        if(DateUtils.isSameDay(activity.startDate, activity.currentDate)) {
            if(activity.startDate.getTime() < activity.currentDate.getTime()) {
                activity.refreshDateText();
                activity.showSnackbar(activity.resources.getString(R.string.error_time));
            } else {
                activity.placeholderText = WordUtils.capitalize(activity.dateFormat.format(activity.startDate));
                activity.dateText.setText(activity.placeholderText);
            }
        }else if(activity.startDate.before(activity.currentDate)){
            activity.refreshDateText();
            activity.showSnackbar(activity.resources.getString(R.string.error_date));
        }else {
            activity.placeholderText = WordUtils.capitalize(activity.dateFormat.format(activity.startDate));
            activity.dateText.setText(activity.placeholderText);
        }
    }
}
