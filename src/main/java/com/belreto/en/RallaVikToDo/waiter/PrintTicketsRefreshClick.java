/*
 * Click listener that asks the PrintTickets screen for a fresh report for the place that screen
 * currently holds.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class PrintTicketsRefreshClick implements View.OnClickListener {

    final PrintTickets printTickets;


    @Override
    public final void onClick(View view) {
        PrintTickets.requestGokReport(this.printTickets, this.printTickets.getPlaceId());
    }

    PrintTicketsRefreshClick(PrintTickets tickets) {
        this.printTickets = tickets;
    }
}
