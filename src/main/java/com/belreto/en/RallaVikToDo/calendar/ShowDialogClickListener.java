/*
 * Calls showDialog on the CalendarGuesBook it was built with, each time its view is clicked.
 */
package com.belreto.en.RallaVikToDo.calendar;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
    final CalendarGuesBook book;

    @Override
    public final void onClick(View view) {
        book.showDialog();
    }

    ShowDialogClickListener(CalendarGuesBook calendar) {
        this.book = calendar;
    }
}
