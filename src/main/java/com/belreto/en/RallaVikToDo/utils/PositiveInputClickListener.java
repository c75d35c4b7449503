/*
 * Positive button handler for an input dialog. When a callback is set it reports true and the
 * EditText's text as it stands at the moment of the click.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Positive listener to show AlertDialog with an EditText field
 */
final class PositiveInputClickListener implements DialogInterface.OnClickListener {
    final AppUtils2.ResultCallback callback;
    final EditText inputField;

    PositiveInputClickListener(AppUtils2.ResultCallback callback, EditText inputField) {
        this.callback = callback;
        this.inputField = inputField;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (callback != null) {
            callback.resultDialog(true, inputField.getText().toString());
        }
    }
}
