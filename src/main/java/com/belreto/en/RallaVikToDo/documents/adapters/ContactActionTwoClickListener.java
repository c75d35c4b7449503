/*
 * Reports a tap on a contact row's second action to the owning adapter's result callback, with the
 * document and position captured when the listener was built.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Document;

final class ContactActionTwoClickListener implements View.OnClickListener {
    final AdapterListCreditCardContacts.ViewHolder holder;
    final Document document;
    final int position;

    ContactActionTwoClickListener(AdapterListCreditCardContacts.ViewHolder viewHolder, Document document, int position) {
        this.holder = viewHolder;
        this.document = document;
        this.position = position;
    }

    @Override
    public final void onClick(View item) {
        // Code 2 marks the second action; the first action sends code 1 through this same
        // callback.
        holder.adapter.getResult().onResult(document, 2, position);
    }
}
