/*
 * Forwards the ticket bound to a row to the callback of that row's MisABonosAdapter. The callback
 * is fetched through the holder's adapter at click time.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse;

final class BonoClickListener implements View.OnClickListener {
    final MisABonosAdapter.BonoViewHolder holder;
    final TicketListResponse.TicketInfo bono;

    @Override public final void onClick(View view) {
        holder.adapter.getRespose().onTicketSelected(bono);
    }

    BonoClickListener(MisABonosAdapter.BonoViewHolder holder, TicketListResponse.TicketInfo bono) {
        this.holder = holder;
        this.bono = bono;
    }
}
