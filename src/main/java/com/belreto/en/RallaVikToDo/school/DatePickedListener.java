/*
 * Receives a date from the picker and applies it either to the start of the range held by
 * AsignarStudent (request code 0) or to its end (any other code). A start is accepted only if it
 * is not in the past, and the end is then re-derived through updateEndDate. An end is accepted
 * only if it is not before the start, using a time check within the same calendar day and a date
 * check across days; a rejected end triggers updateEndDate and an error snackbar. Accepted values
 * are formatted, capitalised and written to the matching view.
 */
package com.belreto.en.RallaVikToDo.school;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

import common.internal.logging.Logger2;

class DatePickedListener implements AppUtils2.DateCallback {
    final AsignarStudent activity;
    final int requestCode;

    DatePickedListener(AsignarStudent activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onDateSelected(Date date) {
        // The format is reset on every pick, so all formatting and parsing here use weekday,
        // month, day and year, then 12-hour time with AM/PM, with two spaces before the time.
        activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        if (requestCode == 0) {
            Logger2.debug("s: " + activity.startDate.toString() + "  " + date.toString());
            // A start in the past is rejected and the stored and shown start stay unchanged.
            if (date.before(new Date())) {
                activity.showSnackbar(activity.getResources().getString(R.string.fechanovalida));
            } else {
                // startDateValue keeps the raw formatted text and startDateText its capitalised
                // form, which is what the view shows.
                activity.startDate = date;
                activity.startDateValue = activity.dateFormat.format(activity.startDate);
                activity.startDateText = org.apache.commons.lang3.text.WordUtils.capitalize(activity.startDateValue);
                activity.startDateView.setText(activity.startDateText);
                activity.updateEndDate();
            }
        } else {
            // With no stored start, the start is recovered by parsing the start view's text with
            // the same pattern; on a ParseException the stack trace is printed and startDate stays
            // null.
            if (activity.startDate == null) {
                try {
                    activity.startDate = activity.dateFormat.parse(activity.startDateView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The picked end is stored before it is checked; on rejection updateEndDate is called
            // afterwards.
            activity.endDate = date;
            if (DateUtils.isSameDay(activity.startDate, activity.endDate)) {
                // Example: a 10:00 start with a 09:30 end on the same day is rejected with the
                // time error, while a 10:30 end is formatted and shown.
                if (activity.endDate.getTime() < activity.startDate.getTime()) {
                    activity.updateEndDate();
                    activity.showSnackbar(activity.getResources().getString(R.string.error_time));
                } else {
                    activity.endDateValue = activity.dateFormat.format(activity.endDate);
                    activity.endDateText = org.apache.commons.lang3.text.WordUtils.capitalize(activity.endDateValue);

                    activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
                    activity.endDateValue = activity.dateFormat.format(activity.endDate);
                    activity.endDateView.setText(org.apache.commons.lang3.text.WordUtils.capitalize(activity.endDateValue));

                }
            } else {
                // Across days, an end on an earlier day than the start is rejected with the date
                // error instead.
                if (activity.endDate.before(activity.startDate)) {
                    activity.updateEndDate();
                    activity.showSnackbar(activity.getResources().getString(R.string.error_date));
                } else {
                    activity.endDateValue = activity.dateFormat.format(activity.endDate);
                    activity.endDateText = org.apache.commons.lang3.text.WordUtils.capitalize(activity.endDateValue);
                    activity.endDateView.setText(activity.endDateText);
                }

            }
        }
    }
}
