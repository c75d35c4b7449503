/*
 * Handles a tap on a selectable contact. It first asks the adapter to redraw the row at the
 * position reported by getPositionAux(), then marks the contact selected and redraws the tapped
 * row, so both the earlier row and the new one refresh.
 */
package com.belreto.en.RallaVikToDo.contactos.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.contactos.model.SelectableContact;

final class ContactSelectClickListener implements View.OnClickListener {
    final AdapterContactoSelect.ViewHolder viewHolder;
    final SelectableContact contact;
    final int position;

    @Override
    public final void onClick(View view) {
        this.viewHolder.adapter.notifyItemChanged(this.viewHolder.
                adapter.getPositionAux());
        this.contact.setSelect(true);
        this.viewHolder.adapter.notifyItemChanged(this.position);

    }

    ContactSelectClickListener(AdapterContactoSelect.ViewHolder viewHolder, SelectableContact contact, int position) {
        this.viewHolder = viewHolder;
        this.contact = contact;
        this.position = position;
    }
}
