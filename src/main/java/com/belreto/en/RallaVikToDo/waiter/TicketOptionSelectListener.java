/*
 * Records the option at the clicked index as guestName on the ticket activity; for example, index
 * 2 picks options[2]. It behaves the same as TicketOptionChoiceListener.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class TicketOptionSelectListener implements android.content.DialogInterface.OnClickListener {

    final TicketActivity activity;
    final String options[];

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.guestName = options[i];
    }

    TicketOptionSelectListener(TicketActivity ticketactivity, String as[]) {
        activity = ticketactivity;
        options = as;
    }
}
