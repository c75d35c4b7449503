package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.Date;

/**
 * Takes the picked date as the note's date and shows it as initDate does.
 */
class DateClickListener implements AppUtils2.OnDateTimeSetListener {
    final NotesActivity activity;

    DateClickListener(NotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(Date date) {
        activity.selectedDate = date;
        activity.dateView.setText(org.apache.commons.lang3.text.WordUtils.capitalize(activity.dateFormat.format(date)));
    }
}
