/*
 * Single-choice listener that stores the label at the clicked position in activity.paymentMethod,
 * so items must match the list the dialog shows.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class PaymentTypePicker implements DialogInterface.OnClickListener {
    final TicketActivity activity;
    final String[] items;

    PaymentTypePicker(TicketActivity ticketActivity, String[] strArr) {
        activity = ticketActivity;
        items = strArr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.paymentMethod = items[which];
    }
}
