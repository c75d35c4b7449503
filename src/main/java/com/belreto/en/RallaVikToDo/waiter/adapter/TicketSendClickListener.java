/*
 * Handles a send tap on a ticket row by posting a TicketCardRequestEvent to the default EventBus
 * with the row position captured at construction.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.TicketCardRequestEvent;

import org.greenrobot.eventbus.EventBus;

class TicketSendClickListener implements View.OnClickListener {
    final AdapterTicket.TicketHolder holder;
    final int position;

    TicketSendClickListener(AdapterTicket.TicketHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only the position is sent, so it must still index the intended ticket when subscribers
        // receive the event.
        EventBus.getDefault().post(new TicketCardRequestEvent(position));

    }
}
