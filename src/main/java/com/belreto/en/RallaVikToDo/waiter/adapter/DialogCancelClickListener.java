/*
 * Dialog button handler that cancels the dialog it is attached to, whatever button index it
 * receives.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
     final AdapterTicket.TicketHolder holder;

    DialogCancelClickListener(AdapterTicket.TicketHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
