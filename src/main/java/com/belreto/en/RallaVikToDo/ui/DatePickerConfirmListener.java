/*
 * Confirm handler for the date-picker dialog on the tasks screen: it reads the picked day,
 * refreshes tags for it, loads that day's activities from the local database into the fragment and
 * redraws the list, then closes the dialog. Tag handling depends on whether the picked day is
 * after today, and the database query depends on the session's show-completed flag.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DatePickerConfirmListener implements View.OnClickListener {

    final TasksFragment fragment;
    final Dialog dialog;

    DatePickerConfirmListener(TasksFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(true);
        datePicker.setSpinnersShown(false);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String _year = String.valueOf(datePicker.getYear());
        // DatePicker months are zero-based, so 1 is added; January reads as 0 and becomes "1".
        // None of the parts is zero-padded, so month 3 is passed as "3", not "03".
        String _month = String.valueOf(datePicker.getMonth() + 1);
        String _day = String.valueOf(datePicker.getDayOfMonth());

        try {
            Date date = simpleDateFormat.parse(_year + "-" + _month + "-" + _day);
            // Formatting the current time and parsing it back drops the time of day, leaving
            // midnight today, so the comparison below is by calendar day only.
            Date todayDate = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));
            // Today and earlier days go to applyTagsForDate; only later days go to
            // updateTagsForDate.
            if (date.before(todayDate) || date.equals(todayDate)) {
                fragment.applyTagsForDate(fragment.selectedTagId, date);
            } else {
                fragment.updateTagsForDate(fragment.selectedTagId, date);
            }
            fragment.setCurrentDate(date);
            if (ProfileManager.getInstance().getSession().isShowCompleted()) {
                // Only the completed-activities query takes the selected tag id.
                fragment.dayActivities = DatabaseHelper.getActivityTable().getAllActivitiesDetailCompleted(_day, _month, _year, fragment.selectedTagId);
            } else {
                fragment.dayActivities = DatabaseHelper.getActivityTable().getAllActivitiesDetail(_day, _month, _year);
            }
            // allActivities is emptied and refilled instead of replaced, so anything holding that
            // same list object sees the new rows.
            fragment.allActivities.clear();
            fragment.allActivities.addAll(fragment.dayActivities);
            fragment.refreshTasks(fragment.allActivities, date, fragment.selectedTagId);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
