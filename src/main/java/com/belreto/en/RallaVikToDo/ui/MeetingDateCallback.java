/*
 * Applies a date picked for a meeting to MeetingActivity. With repeat on, it sets start and end
 * together; otherwise mode 0 sets the start and any other mode sets the end. Dates are checked
 * against now or against the start, and a rejected pick raises a snackbar instead of updating the
 * on-screen text.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

import common.internal.logging.Logger2;

class MeetingDateCallback implements AppUtils2.DateCallback {
    final MeetingActivity activity;
    /**
     * 0 edits the start date; any other value edits the end date.
     */
    final int mode;

    MeetingDateCallback(MeetingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;

    }

    @Override
    public void onDateSelected(Date fecha) {
        // Rebuilt on every call because the end-date path below switches dateFormat to a time-only
        // pattern.
        activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        // With repeat on, start and end become the same moment and applyDateFormat receives a
        // date-only pattern.
        if (activity.repeatSwitch.isChecked()){
            activity.startDate = fecha;
            activity.selectedDateText = activity.dateFormat.format(activity.startDate);
            activity.startDateText = WordUtils.capitalize(activity.selectedDateText);

            activity.endDate = fecha;
            activity.endDateRaw = activity.dateFormat.format(activity.endDate);
            activity.endDateText = WordUtils.capitalize(activity.endDateRaw);

            activity.applyDateFormat("EE, MMM dd, yyyy", activity.allDay);
        } else {
            if(mode==0){
                // Logs the previous start, which may still be null, before it is
                // assigned.
                Logger2.log("s: "+activity.startDate+"  "+fecha.toString());

                activity.startDate = fecha;
                activity.selectedDateText = activity.dateFormat.format(activity.startDate);
                activity.startDateText = WordUtils.capitalize(activity.selectedDateText);
                // A past start is still stored in startDate and startDateText; only the view and
                // the end date are left as they were.
                if(activity.startDate.before(new Date())){
                    activity.showSnackbar(activity.resources.getString(R.string.fechanovalida));
                } else {
                    activity.startDateView.setText(activity.startDateText);
                    activity.updateEndDate();
                }

            } else {
                // If no start is stored yet, it is recovered by parsing the start view's text with
                // the same pattern; if parsing fails it stays null.
                if (activity.startDate == null){
                    try{
                        activity.startDate = activity.dateFormat.parse(activity.startDateView.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // endDate keeps the picked value even when the checks below reject it.
                activity.endDate = fecha;

                // On the same day, for example with a start of 10:00, an end of 09:30 is rejected
                // with error_time while 11:00 is accepted and shown as time only.
                if(activity.startDate != null && DateUtils.isSameDay(activity.startDate, activity.endDate)){
                    if(activity.endDate.getTime() < activity.startDate.getTime()) {
                        activity.updateEndDate();
                        activity.showSnackbar(activity.resources.getString(R.string.error_time));
                    } else {
                        // endDateText keeps the full date text, while endDateRaw and the view are
                        // then overwritten with the time alone.
                        activity.endDateRaw = activity.dateFormat.format(activity.endDate);
                        activity.endDateText = WordUtils.capitalize(activity.endDateRaw);

                        activity.dateFormat = new SimpleDateFormat("hh:mm a");
                        activity.endDateRaw = activity.dateFormat.format(activity.endDate);
                        activity.endDateView.setText(WordUtils.capitalize(activity.endDateRaw));
                    }
                }else if(activity.startDate != null && activity.endDate.before(activity.startDate)){
                    activity.updateEndDate();
                    activity.showSnackbar(activity.resources.getString(R.string.error_date));
                }else {
                    activity.endDateRaw = activity.dateFormat.format(activity.endDate);
                    activity.endDateText = WordUtils.capitalize(activity.endDateRaw);
                    activity.endDateView.setText(activity.endDateText);
                }

            }
        }
    }
}
