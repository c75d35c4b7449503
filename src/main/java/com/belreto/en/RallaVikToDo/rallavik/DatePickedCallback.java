package com.belreto.en.RallaVikToDo.rallavik;

import java.util.Date;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Forwards the picked date to the activity, which shows it in the availability dialog.
 */
class DatePickedCallback implements AppUtils2.DateCallback {
    final PlacesActivity activity;

    DatePickedCallback(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        activity.updateDate(date);
    }
}
