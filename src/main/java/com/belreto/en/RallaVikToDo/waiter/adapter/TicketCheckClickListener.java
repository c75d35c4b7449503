/*
 * Mirrors a ticket row's checkbox into the SaleReceipt. After each click, the receipt's paid flag
 * is set to the checkbox's checked state.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt;

final class TicketCheckClickListener implements View.OnClickListener {
    final SaleReceipt ticket;

    @Override
    public final void onClick(View view) {
        // The state is read after the click has toggled the box, so the receipt stores the new
        // value.
        this.ticket.setPaid(this.holder.getSelectCheckBox_().isChecked());
    }

    TicketCheckClickListener(ListTicketsAdapter.TicketViewHolder holder, SaleReceipt ticket) {
        this.holder = holder;
        this.ticket = ticket;
    }

    final ListTicketsAdapter.TicketViewHolder holder;
}
