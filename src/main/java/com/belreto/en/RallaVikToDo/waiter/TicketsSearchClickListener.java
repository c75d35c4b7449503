/*
 * Click listener that starts a ticket search on the list screen, using that screen's own place id.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class TicketsSearchClickListener implements android.view.View.OnClickListener {

    final ListPrintTickets tickets;

    @Override
    public final void onClick(View view) {
        tickets.getTicketsSearch(tickets.getPlaceId());
    }

    TicketsSearchClickListener(ListPrintTickets listprinttickets) {
        tickets = listprinttickets;
    }
}
