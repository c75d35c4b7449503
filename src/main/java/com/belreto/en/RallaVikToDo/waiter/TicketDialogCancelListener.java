/*
 * Dialog button listener that cancels its own dialog for whichever button index is pressed, so any
 * cancel listener set on that dialog also runs.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class TicketDialogCancelListener implements DialogInterface.OnClickListener {
    final TicketActivity ticketActivity;

    TicketDialogCancelListener(TicketActivity activity) {
        this.ticketActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
