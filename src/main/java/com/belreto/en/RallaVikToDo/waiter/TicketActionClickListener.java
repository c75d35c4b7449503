/*
 * Dialog click listener bound to a fixed action code: 0 places the order, 1 opens the tags dialog,
 * and any other code does nothing. The index of the clicked item is ignored.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class TicketActionClickListener implements android.content.DialogInterface.OnClickListener {

    final TicketActivity activity;
    final int action;

    public void onClick(DialogInterface dialogInterface, int i) {
        if(action == 0) {
            activity.placeOrder();
            return;
        }
        if(action == 1) {
            activity.showTagsDialog();
            return;
        }
    }

    TicketActionClickListener(TicketActivity ticketactivity, int i) {
        activity = ticketactivity;
        action = i;
    }
}
