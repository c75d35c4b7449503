/*
 * Takes the picked date as the visit date unless it is earlier than the creation date, in which
 * case the creation date is kept and a snackbar warns. On the same day the times are compared and
 * the warning is error_time; on an earlier day it is error_date. Accepted dates are shown with
 * each word capitalized after "Fecha: ".
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

class VisitasDateListener implements AppUtils2.DateCallback {
    final VisitasActivity activity;

    VisitasDateListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        activity.visitDateValue = date;
        activity.visitDateValue = date;
        if (DateUtils.isSameDay(activity.visitDateValue, activity.createdDate)) {
            // For example, with a creation time of 10:00, a pick of 09:30 the same day is reset to
            // 10:00, while 11:00 is accepted.
            if (activity.visitDateValue.getTime() < activity.createdDate.getTime()) {
                activity.visitDateValue = activity.createdDate;
                activity.updateDateText();
                activity.showSnackbar(activity.getResources().getString(R.string.error_time));
            } else {
                activity.extraText = org.apache.commons.lang3.text.WordUtils.capitalize(activity.dateFormat.format(activity.visitDateValue));
                activity.dateText.setText("Fecha: " + activity.extraText);
            }
        } else if (activity.visitDateValue.before(activity.createdDate)) {
            // An earlier day is clamped to the creation date, which the text then shows.
            activity.visitDateValue = activity.createdDate;
            activity.updateDateText();
            activity.showSnackbar(activity.getResources().getString(R.string.error_date));
        } else {
            activity.extraText = org.apache.commons.lang3.text.WordUtils.capitalize(activity.dateFormat.format(activity.visitDateValue));
            activity.dateText.setText("Fecha: " + activity.extraText);
        }
    }
}
