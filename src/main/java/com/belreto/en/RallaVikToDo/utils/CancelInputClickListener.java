/*
 * Button handler for an input dialog that reports a rejected entry. On click it hands false plus
 * the EditText's current text to the stored callback.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Cancel listener to show AlertDialog with an EditText field
 */
final class CancelInputClickListener implements DialogInterface.OnClickListener {
    final AppUtils2.ResultCallback callback;
    final EditText inputField;

    CancelInputClickListener(AppUtils2.ResultCallback callback, EditText inputField) {
        this.callback = callback;
        this.inputField = inputField;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // A null callback makes the click a no-op.
        if (callback != null) {
            callback.resultDialog(false, inputField.getText().toString());
        }
    }
}
