/*
 * Alert result for the PrintTickets screen. A true answer goes back as if Back were pressed, and a
 * false answer or the message changes nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;

final class PrintTicketsResultCallback implements AlertHelper.ResultCallback {
    final PrintTickets printTickets;

    @Override
    public final void resultDialog(boolean value, String message) {
        if(value) {
            this.printTickets.onBackPressed();
        }
    }

    PrintTicketsResultCallback(PrintTickets printTickets) {
        this.printTickets = printTickets;
    }
}
