/*
 * Dialog button handler for the ticket screen that only dismisses the dialog whose button was
 * pressed, whatever button index arrives.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final TicketActivity activity;

    CloseDialogListener(TicketActivity ticketActivity) {
        this.activity = ticketActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
