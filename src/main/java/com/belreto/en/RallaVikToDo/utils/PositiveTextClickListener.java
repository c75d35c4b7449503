/*
 * Button handler that accepts an input dialog, passing true and the EditText's current text to the
 * callback if one is set.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;
import android.widget.EditText;

final class PositiveTextClickListener implements DialogInterface.OnClickListener {
    final AppUtils2.ResultCallback callback;
    final EditText inputField;

    PositiveTextClickListener(AppUtils2.ResultCallback callback, EditText inputField) {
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
