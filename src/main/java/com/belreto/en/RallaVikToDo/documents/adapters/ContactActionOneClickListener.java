/*
 * Reports a tap on a contact row's first action to the owning adapter's result callback, with the
 * document and position captured when the listener was built.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Document;

final class ContactActionOneClickListener implements View.OnClickListener {
    final AdapterListCreditCardContacts.ViewHolder holder;
    final Document document;
    final int position;

    ContactActionOneClickListener(AdapterListCreditCardContacts.ViewHolder viewHolder, Document document, int position) {
        this.holder = viewHolder;
        this.document = document;
        this.position = position;
    }

    @Override
    public final void onClick(View item) {
        // Code 1 marks the first action; the second action sends code 2 through this same
        // callback.
        holder.adapter.getResult().onResult(document, 1, position);
    }
}
