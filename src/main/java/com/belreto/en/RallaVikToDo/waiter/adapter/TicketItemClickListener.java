/*
 * Handles a tap on a ticket row. It looks up the ListTicketsAdapter currently bound to the holder
 * and passes the captured SaleReceipt to that adapter's callback.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt;

final class TicketItemClickListener implements View.OnClickListener {
    final SaleReceipt ticket;

    @Override
    public final void onClick(View view) {
        ((ListTicketsAdapter) this.holder.getBindingAdapter()).getCallback().response(this.ticket);
    }

    TicketItemClickListener(ListTicketsAdapter.TicketViewHolder holder, SaleReceipt ticket) {
        this.holder = holder;
        this.ticket = ticket;
    }

    final ListTicketsAdapter.TicketViewHolder holder;
}
