/*
 * Click listener that opens ListPrintTickets from the PrintTickets screen without any extras.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;
import android.view.View;

final class PrintTicketsListClick implements View.OnClickListener {
    final PrintTickets tickets;

    @Override
    public final void onClick(View v) {
        Intent myIntent = new Intent(this.tickets, ListPrintTickets.class);
        this.tickets.startActivity(myIntent);
    }

    PrintTicketsListClick(PrintTickets tickets) {
        this.tickets = tickets;
    }
}
