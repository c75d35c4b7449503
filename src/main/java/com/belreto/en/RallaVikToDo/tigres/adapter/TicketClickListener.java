/*
 * Lets a ticket row go on only when its event status id equals 2; otherwise a short "Boleto no
 * disponible" toast appears.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.tigres.model.EventInfo;

final class TicketClickListener implements View.OnClickListener {
    final MyTecketAdapter.TicketViewHolder holder;
    final EventInfo ticket;
    final Context context;

    @Override public final void onClick(View view) {

        Integer status=ticket.getStatusId();
        // The null test comes first, so a missing status shows the toast instead of unboxing null.
        // Status 2 passes the EventInfo to MyTecketAdapter's response callback.
        if ((status==null || status!=2)){
            Toast.makeText(context, "Boleto no disponible", Toast.LENGTH_SHORT).show();
        }else {
            holder.adapter.getResponse().onEventInfo(ticket);


        }
    }

    TicketClickListener(MyTecketAdapter.TicketViewHolder holder, EventInfo ticket, Context context) {
        this.holder = holder;
        this.ticket = ticket;
        this.context = context;
    }
}
