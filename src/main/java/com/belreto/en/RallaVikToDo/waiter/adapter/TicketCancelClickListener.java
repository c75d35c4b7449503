/*
 * Handles a cancel tap on a ticket row by posting a TicketLocationRequestEvent to the default
 * EventBus with the row position captured at construction.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.TicketLocationRequestEvent;

import org.greenrobot.eventbus.EventBus;

class TicketCancelClickListener implements View.OnClickListener {
    final AdapterTicket.TicketHolder holder;
    final int position;

    TicketCancelClickListener(AdapterTicket.TicketHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Only the position is sent, so subscribers must map it back to the ticket themselves.
        EventBus.getDefault().post(new TicketLocationRequestEvent(position));
    }
}
