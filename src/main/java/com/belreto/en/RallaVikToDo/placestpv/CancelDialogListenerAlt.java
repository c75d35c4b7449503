/*
 * Button handler for a dialog shown by the ticket activity: a click cancels that dialog, and the
 * activity reference is kept but unused here.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class CancelDialogListenerAlt implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;

    CancelDialogListenerAlt(TicketActivityLand ticketActivityLand) {
        this.activity = ticketActivityLand;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
