/*
 * Result handler for the print confirmation: a positive answer searches tickets for the
 * PrintTickets screen's place, and a negative one does nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class PrintTicketsDialogResult implements AppUtils2.ResultCallback {
    final PrintTicketsConfirmClick printTickets;

    @Override
    public final void resultDialog(boolean confirmed, String message) {
        if (confirmed)
            this.printTickets.printTickets.getTicketsSearch(this.printTickets.printTickets.getPlaceId());
    }

    PrintTicketsDialogResult(PrintTicketsConfirmClick confirmClick) {
        this.printTickets = confirmClick;
    }
}
