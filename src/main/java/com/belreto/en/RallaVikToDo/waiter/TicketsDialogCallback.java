/*
 * Confirmation-dialog callback for the printed tickets list: accepting calls that screen's
 * onBackPressed, and declining does nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class TicketsDialogCallback implements AppUtils2.ResultCallback {
    final ListPrintTickets tickets;

    @Override
    public final void resultDialog(boolean flag, String s) {
        if (flag) {
            tickets.onBackPressed();
        }
    }

    TicketsDialogCallback(ListPrintTickets listprinttickets) {
        tickets = listprinttickets;
    }
}
