/*
 * Copies the date picked in the register screen's date dialog into RegisterActivity's cal field
 * and refreshes the shown date.
 */
package com.rallavik.license.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class RegisterDateSetListener implements DatePickerDialog.OnDateSetListener {


    @Override public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        activity.cal.set(Calendar.YEAR, year);
        // DatePicker gives a zero-based month, just as Calendar.MONTH stores it, so it is copied
        // without adjustment.
        activity.cal.set(Calendar.MONTH, month);
        activity.cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // This runs after all three fields are set, so the view never shows a half-updated date.
        activity.updateDateInView();
    }

    RegisterDateSetListener(RegisterActivity activity) {
        this.activity = activity;
    }

    final RegisterActivity activity;
}
