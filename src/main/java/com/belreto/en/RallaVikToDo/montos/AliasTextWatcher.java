package com.belreto.en.RallaVikToDo.montos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for one row's alias field: copies the text into the contact at the position
 * captured at bind time.
 */
class AliasTextWatcher implements TextWatcher {
    final MontosAdapter.ContactViewHolder holder;
    final int position;

    AliasTextWatcher(MontosAdapter.ContactViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public void afterTextChanged(Editable arg0) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.holder.adapter.contacts.get(this.position).setAlias(s.toString());
    }
}
