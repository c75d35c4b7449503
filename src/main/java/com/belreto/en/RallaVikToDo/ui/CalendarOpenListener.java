package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Calendar icon of the tasks header: opens the date picker dialog.
 */
class CalendarOpenListener implements View.OnClickListener {

    final TasksFragment fragment;

    CalendarOpenListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
