/*
 * Click handler that opens the print-ticket list screen's date calendar by calling its
 * dateCalendar method.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DateClickListener implements View.OnClickListener {
    final ListPrintTickets tickets;

    @Override
    public final void onClick(View view) {
        this.tickets.dateCalendar();
    }

    DateClickListener(ListPrintTickets listPrintTickets) {
        this.tickets = listPrintTickets;
    }
}
