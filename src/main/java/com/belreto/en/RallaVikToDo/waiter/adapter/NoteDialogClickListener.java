/*
 * Positive-button handler for a note dialog on a ticket row. It copies the typed text into the
 * OrderDraft and asks the bound adapter to redraw that row.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;

class NoteDialogClickListener implements DialogInterface.OnClickListener {
    final AdapterTicket.TicketHolder holder;
    final EditText input;
    final OrderDraft note;
    final int position;

    NoteDialogClickListener(AdapterTicket.TicketHolder holder, EditText inpu, OrderDraft note, int position) {
        this.holder = holder;
        this.input = inpu;
        this.note = note;
        this.position = position;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String uName = input.getText().toString();
        // The entered text is stored through setCode; an empty field stores an empty string.
        note.setCode(uName);
        // The position was captured when the listener was built, so it must still be the draft's
        // row for the right item to refresh.
        holder.getBindingAdapter().notifyItemChanged( position);
    }
}
