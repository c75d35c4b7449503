/*
 * Negative button handler for an input dialog. When a callback is set it reports false and the
 * EditText's current text, leaving the keyboard as it is.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Negative listener for an AlertDialog with an EditText field
 */
final class NegativeInputClickListener implements DialogInterface.OnClickListener  {
    final AppUtils2.ResultCallback callback;
    final EditText inputField;

    NegativeInputClickListener(AppUtils2.ResultCallback callback, EditText inputField) {
        this.callback = callback;
        this.inputField = inputField;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (callback != null) {
            callback.resultDialog(false, inputField.getText().toString());
        }
    }
}
