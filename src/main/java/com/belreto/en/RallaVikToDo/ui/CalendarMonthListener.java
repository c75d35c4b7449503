package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.CalendarActivity;

/**
 * Long press on the calendar icon of the tasks header (a tap picks a day): opens the month
 * calendar, CalendarActivity, where a tapped day lists its activities.
 */
class CalendarMonthListener implements View.OnLongClickListener {

    final TasksFragment fragment;

    CalendarMonthListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CalendarActivity.class));
        return true;
    }
}
