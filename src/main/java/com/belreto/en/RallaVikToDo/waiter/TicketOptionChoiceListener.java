/*
 * Stores the tapped option as the activity's guestName. The clicked index must lie within the
 * options array, or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class TicketOptionChoiceListener implements android.content.DialogInterface.OnClickListener {

    final TicketActivity activity;
    final String options[];

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.guestName = options[i];
    }

   TicketOptionChoiceListener(TicketActivity ticketactivity, String as[]) {
        activity = ticketactivity;
        options = as;
    }
}
