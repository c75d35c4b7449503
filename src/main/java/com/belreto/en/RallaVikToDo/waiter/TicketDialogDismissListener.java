/*
 * Dialog button listener that cancels rather than dismisses its dialog, so the dialog's cancel
 * listener also runs on this button.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class TicketDialogDismissListener implements DialogInterface.OnClickListener {
    final TicketActivity ticketActivity;

    TicketDialogDismissListener(TicketActivity activity) {
        this.ticketActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();

    }
}
