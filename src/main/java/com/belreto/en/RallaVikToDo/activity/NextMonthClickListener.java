/*
 * Moves the calendar screen forward one month and rebuilds its grid with a new MonthAdapter for
 * the new month and year.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.calendar.CalendarUtils;
import com.belreto.en.RallaVikToDo.calendar.MonthAdapter;

class NextMonthClickListener implements View.OnClickListener {
    final CalendarActivity calendarActivity;

    NextMonthClickListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onClick(View v) {
        // month is zero-based (0–11). From 11 it wraps to 0 and the year goes up by one; otherwise
        // it only increments. getMonthName receives month + 1, the one-based number.
        if (calendarActivity.month > 10) {
            calendarActivity.month = 0;
            calendarActivity.year++;
        } else
            calendarActivity.month++;

        calendarActivity.currentMonthView.setText(CalendarUtils.getMonthName(calendarActivity.month + 1) + " / " + String.valueOf(calendarActivity.year));
        calendarActivity.gridView.setAdapter(new MonthAdapter(calendarActivity, calendarActivity.month, calendarActivity.year, calendarActivity.metrics, calendarActivity.days));
    }
}
