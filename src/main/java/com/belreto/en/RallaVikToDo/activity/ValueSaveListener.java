/*
 * OK-button handler that passes the typed text, which may be empty, to the options adapter of the
 * activity reached through the parent listener.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ValueSaveListener implements DialogInterface.OnClickListener {
    final EditText input;
    final ValueInputClickListener parent;

    ValueSaveListener(ValueInputClickListener valueInputClickListener, EditText editText) {
        this.parent = valueInputClickListener;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reads the field at click time, so it gets whatever the user typed just before pressing
        // OK.
        this.parent.activity.optionsAdapter.setOptions(this.input.getText().toString());
    }
}
