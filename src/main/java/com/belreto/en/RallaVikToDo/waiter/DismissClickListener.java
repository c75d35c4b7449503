/*
 * Dialog button listener that only closes the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final TicketActivity activity;

    DismissClickListener(TicketActivity ticketActivity) {
        activity = ticketActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
