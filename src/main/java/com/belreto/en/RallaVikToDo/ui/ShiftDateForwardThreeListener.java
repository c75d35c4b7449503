/*
 * Moves the tasks screen to three days after the date captured at construction. It stores that as
 * the selected date, picks the tag update by comparing it with today, reloads the day's activities
 * from the local database and redraws the list. Because the base date never changes, repeated
 * clicks on one listener select the same day.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ShiftDateForwardThreeListener implements View.OnClickListener {

    final TasksFragment fragment;
    final Date date;

    ShiftDateForwardThreeListener(TasksFragment fragment, Date date){
        this.fragment = fragment;
        this.date     = date;
    }



    @Override
    public void onClick(View v) {

        try {
            // The offset is counted from the captured date, not from whatever selectedDate
            // currently holds.
            fragment.selectedDate = DateHelper.addDays(date, 3);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // Formatting now and parsing it back strips the time, giving midnight today; days up
            // to today use applyTagsForDate and later days use updateTagsForDate.
            Date todayDate = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));
            if (fragment.selectedDate.before(todayDate) || fragment.selectedDate.equals(todayDate)) {
                fragment.applyTagsForDate(fragment.selectedTagId, fragment.selectedDate);
            } else {
                fragment.updateTagsForDate(fragment.selectedTagId, fragment.selectedDate);
            }

            fragment.setCurrentDate(fragment.selectedDate);
            // The pieces come out as year, month, day and are handed to the queries as day, month,
            // year.
            String[] dateParams = DateHelper.formatWithPattern(fragment.selectedDate, "yyyy-MM-dd").split("-");
            if (ProfileManager.getInstance().getSession().isShowCompleted()) {
                fragment.dayActivities = DatabaseHelper.getActivityTable().getAllActivitiesDetailCompleted(dateParams[2], dateParams[1], dateParams[0], fragment.selectedTagId);
            } else {
                fragment.dayActivities = DatabaseHelper.getActivityTable().getAllActivitiesDetail(dateParams[2], dateParams[1], dateParams[0]);
            }
            fragment.allActivities.clear();
            fragment.allActivities.addAll(fragment.dayActivities);
            // Rebuilding the date from these pieces gives the selected day at midnight for
            // refreshTasks.
            Date date = simpleDateFormat.parse(dateParams[0] + "-" + dateParams[1] + "-" + dateParams[2]);

            fragment.refreshTasks(fragment.allActivities, date, fragment.selectedTagId);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
