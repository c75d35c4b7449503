/*
 * Lets a view act as a Back button by passing each click to the ticket activity's onBackPressed.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {

    final TicketActivity activity;

    BackPressClickListener(TicketActivity ticketActivity) {
        this.activity = ticketActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
