/*
 * Accept-button handler for the code dialog built by ValidateCodeDialog. It checks the typed text,
 * appends a new Mount to the activity's list, and puts a fresh adapter on the list view.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

class ConfirmMountClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    final ValidateCodeDialog owner;

    ConfirmMountClickListener(ValidateCodeDialog owner, EditText editText, Dialog dialog) {
        this.owner = owner;
        this.input = editText;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (this.input.getText().toString().isEmpty()) {
            this.input.setError(this.owner.activity.getResources().getString(R.string.require_field));
            this.input.requestFocus();
        } else if (this.input.getText().toString().length() < 3) {
            this.input.setError(this.owner.activity.getResources().getString(R.string.input_lengt));
            this.input.requestFocus();
        } else {
            // The typed text becomes the name, the dialog's message is both jid and note, and the
            // selected card id is the mountId. Limit, amount, pin, alias and pin2 are left empty.
            Mount contact = new Mount(this.input.getText().toString(), this.owner.message, this.owner.activity.selectedCardId, "", "", this.owner.message, "", "", "");
            contact.setAdded(true);
            this.owner.activity.montos.add(contact);
            // A new adapter is needed because MontosAdapter copies the list in its constructor, so
            // the old adapter would not see the added item.
            this.owner.activity.adapter = new MontosAdapter(this.owner.activity, this.owner.activity.montos);
            this.owner.activity.contactsList.setAdapter(this.owner.activity.adapter);
            this.owner.activity.adapter.notifyDataSetChanged();
            this.dialog.dismiss();
        }
    }
}
