/*
 * Builds a Date from the day in a DatePicker and the hour and minute in a TimePicker when the
 * confirm view is clicked. It hands that Date to the callback when one is set, then closes the
 * dialog.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateTimeConfirmListener implements View.OnClickListener {

    final DatePicker datePicker;
    final TimePicker timePicker;
    final ChoiceDialogs.DateCallback listener;
    final Dialog dialog;

    DateTimeConfirmListener(DatePicker datePicker, TimePicker timePicker, ChoiceDialogs.DateCallback listener, Dialog dialog) {
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 21) {
            datePicker.setCalendarViewShown(true);
            datePicker.setSpinnersShown(false);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String year = String.valueOf(datePicker.getYear());
        // DatePicker months start at 0, so January reads 0 and becomes 1 here. The lenient parse
        // accepts months and days with a single digit.
        String month = String.valueOf(datePicker.getMonth() + 1);
        String day = String.valueOf(datePicker.getDayOfMonth());
        Date date;

        try {
            date = formatter.parse(year + "-" + month + "-" + day);
            // The parsed date starts at midnight, so setting the hour and minute here gives the
            // full chosen moment.
            date.setHours(timePicker.getCurrentHour());
            date.setMinutes(timePicker.getCurrentMinute());
            if (listener != null) listener.onDateSelected(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs even after a ParseException, so the dialog always closes.
        dialog.dismiss();
    }
}
