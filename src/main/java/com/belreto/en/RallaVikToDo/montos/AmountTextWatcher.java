/*
 * Text watcher for one row's amount field that copies each edit into the row's Mount. For a row
 * whose limit is the unlimited label, it wipes any typed text and disables the field instead.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.text.Editable;
import android.text.TextWatcher;

import com.belreto.qbitsapp.todo.cams.R;

class AmountTextWatcher implements TextWatcher {
    final MontosAdapter.ContactViewHolder holder;
    final int position;

    AmountTextWatcher(MontosAdapter.ContactViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public void afterTextChanged(Editable arg0) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The unlimited check compares the limit with the localized resource text, so it depends
        // on the current language's label.
        if (this.holder.adapter.contacts.get(this.position).getLimit().equals(this.holder.adapter.context.getResources().getString(R.string.ilimitado))) {
            // Only a non-empty change triggers the reset. The setText("") below fires this watcher
            // again with empty text, and that second call then does nothing.
            if (s.toString().length() > 0) {
                this.holder.adapter.contacts.get(this.position).setAmount("");
                this.holder.amountView.setText("");
                this.holder.amountView.setHint(this.holder.adapter.context.getResources().getString(R.string.ilimitado));
                this.holder.amountView.clearFocus();
                this.holder.amountView.setEnabled(false);
            }
        } else {
            // The text is read from the view rather than from s. During onTextChanged both already
            // hold the new text.
            this.holder.adapter.contacts.get(this.position).setAmount(this.holder.amountView.getText().toString());
        }
    }
}
