/*
 * Writes a picked date into the clean-data range fields of SettingsCleanDataActivity. Mode 0 sets
 * the start date and its label, then calls updateEndDate. Any other mode checks the picked end
 * date against the start date. The dates, texts, labels and format all live on the activity, so
 * this listener and the activity share them.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import common.internal.logging.Logger2;
import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class DatePickedListener implements AppUtils2.DateCallback {
    final SettingsCleanDataActivity activity;
    final int mode;

    DatePickedListener(SettingsCleanDataActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDateSelected(Date date) {
        // The format is set on each pick, so the parse fallback below reads the start label with
        // the same pattern that wrote it.
        activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");

        // mode 0 picks the start date, any other mode the end date
        if (mode == 0) {
            // The previous start date may not have been set yet.
            Logger2.debug("s: " + activity.startDate + "  " + date.toString());
            activity.startDate = date;

            activity.startDateText = activity.dateFormat.format(activity.startDate);
            activity.startLabel = WordUtils.capitalize(activity.startDateText);
            activity.txtStart.setText(activity.startLabel);
            activity.updateEndDate();

        } else {

            try {
                // While startDate is still null, it is recovered by parsing the start label, and a
                // parse failure is only printed.
                if (activity.startDate == null) {
                    activity.startDate = activity.dateFormat.parse(activity.txtStart.getText().toString());
                }

            } catch (
                    ParseException e) {
                e.printStackTrace();
            }


            activity.endDate = date;
            // On the same day only the clock times are compared. With a start of 10:00 AM, an end
            // of 09:30 AM is rejected with error_time, while 10:00 AM or later is accepted.
            if (DateUtils.isSameDay(activity.startDate, activity.endDate)) {


                if (activity.endDate.getTime() < activity.startDate.getTime()) {
                    activity.updateEndDate();
                    activity.showSnackbar(activity.getResources().getString(R.string.error_time));

                } else {
                    activity.endDateText = activity.dateFormat.format(activity.endDate);
                    activity.endLabel = WordUtils.capitalize(activity.endDateText);

                    activity.endDateText = activity.dateFormat.format(activity.endDate);

                    activity.txtEnd.setText(WordUtils.capitalize(activity.endDateText));

                }


            } else if (activity.endDate.before(activity.startDate)) {

                // On a different day, an end before the start calls updateEndDate and shows
                // error_date instead of error_time.
                activity.updateEndDate();
                activity.showSnackbar(activity.getResources().getString(R.string.error_date));

            } else {
                activity.endDateText = activity.dateFormat.format(activity.endDate);
                activity.endLabel = WordUtils.capitalize(activity.endDateText);
                activity.txtEnd.setText(activity.endLabel);

            }

        }
    }

}
