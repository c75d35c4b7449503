package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.DisplayEvent;
import com.belreto.en.RallaVikToDo.utils.DateHelper;

/**
 * Next-day chevron of the tasks header: moves the screen to the day after the one shown, through
 * the same path as a date chosen elsewhere (onDateReceived, dd/MM/yyyy).
 */
class DateChangeClickListener implements View.OnClickListener {

    final TasksFragment fragment;

    DateChangeClickListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        java.util.Date next = DateHelper.addDays(DateHelper.parseWithFormat(fragment.isoDate, "yyyy-MM-dd"), 1);
        fragment.onDateReceived(new DisplayEvent(DateHelper.formatWithPattern(next, "dd/MM/yyyy")));
    }
}
