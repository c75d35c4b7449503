/*
 * Dialog button listener that reopens the add-more dialog for the guest name currently set on the
 * ticket activity, whichever button was pressed.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class TicketConfirmListener implements android.content.DialogInterface.OnClickListener {
    final TicketActivity activity;

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.showAddMoreDialog(activity.guestName);
    }

    TicketConfirmListener(TicketActivity ticketactivity) {
        activity = ticketactivity;
    }
}
