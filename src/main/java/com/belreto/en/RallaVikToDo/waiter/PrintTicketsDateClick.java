/*
 * Click listener that opens the date calendar on the PrintTickets screen.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class PrintTicketsDateClick implements View.OnClickListener {
    final PrintTickets printTickets;

    @Override
    public final void onClick(View view) {
        this.printTickets.dateCalendar();
    }

    PrintTicketsDateClick(PrintTickets tickets) {
        this.printTickets = tickets;
    }
}
