/*
 * Each click asks the ticket holder to open the note editor for the product and list position
 * given at construction.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;

class ProductClickListener implements View.OnClickListener {

    final AdapterTicket.TicketHolder holder;

    final OrderDraft product;

    final int position;

    ProductClickListener(AdapterTicket.TicketHolder holder, OrderDraft product, int position) {

        this.holder = holder;

        this.product = product;

        this.position = position;

    }

    @Override
    public void onClick(View view) {
        holder.showNoteEditor(this.product, this.position);
    }
}
