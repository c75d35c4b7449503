/*
 * Click handler that forwards every click on its view to TicketActivityLand.onBackPressed, so the
 * view acts like the system back key.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TicketActivityLand ticketActivity;

    BackClickListener(TicketActivityLand ticketActivityLand) {
        this.ticketActivity = ticketActivityLand;
    }

    @Override
    public void onClick(View view) {
        this.ticketActivity.onBackPressed();
    }
}
