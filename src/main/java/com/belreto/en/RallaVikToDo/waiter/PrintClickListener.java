/*
 * Click handler that reloads tickets by calling the static PrintTickets.loadTickets with its
 * PrintTickets instance and that instance's current place id.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class PrintClickListener implements View.OnClickListener {
    final PrintTickets tickets;

    @Override
    public final void onClick(View view) {
        PrintTickets.loadTickets(tickets, tickets.getPlaceId());
    }

    PrintClickListener(PrintTickets printTickets) {
        tickets = printTickets;
    }
}
