/*
 * Opens a date picker whose initial date comes from RegisterActivity's cal field. The chosen date
 * is reported to the listener given to the constructor.
 */
package com.rallavik.license.ui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class OpenDatePickerClick implements View.OnClickListener {


    /**
     * A new dialog is built on every click so it always opens on the current value of cal.
     * Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
     */
    @Override public final void onClick(View view) {
        (new DatePickerDialog(this.activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                dateSetListener, activity.cal.get(Calendar.YEAR), activity.cal.get(Calendar.MONTH),
                activity.cal.get(Calendar.DAY_OF_MONTH))).show();
    }

    OpenDatePickerClick(RegisterActivity activity, DatePickerDialog.OnDateSetListener dateSetListener) {
        this.activity = activity;
        this.dateSetListener = dateSetListener;
    }

    final RegisterActivity activity;
    final DatePickerDialog.OnDateSetListener dateSetListener;
}
