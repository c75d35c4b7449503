/*
 * Moves the calendar screen back one month, updating the month/year label and replacing the grid
 * adapter with one built for the new month.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.calendar.CalendarUtils;
import com.belreto.en.RallaVikToDo.calendar.MonthAdapter;

class PreviousMonthClickListener implements View.OnClickListener {
    final CalendarActivity calendarActivity;

    PreviousMonthClickListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onClick(View v) {
        // month is zero-based. At 0 it wraps to 11 and the year drops by one, so month 0 of year Y
        // becomes month 11 of Y-1; otherwise it only decrements.
        if (calendarActivity.month <= 0) {
            calendarActivity.month = 11;
            calendarActivity.year--;
        } else
            calendarActivity.month--;

        calendarActivity.currentMonthView.setText(CalendarUtils.getMonthName(calendarActivity.month + 1) + " / " + String.valueOf(calendarActivity.year));
        calendarActivity.gridView.setAdapter(new MonthAdapter(calendarActivity, calendarActivity.month, calendarActivity.year, calendarActivity.metrics, calendarActivity.days));
    }
}
