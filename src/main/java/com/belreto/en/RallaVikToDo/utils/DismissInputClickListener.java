/*
 * Button handler for an input dialog that, when a callback is set, reports false together with the
 * EditText's current text; this is the same result the cancel and negative input listeners
 * produce.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;
import android.widget.EditText;

final class DismissInputClickListener implements DialogInterface.OnClickListener {
    final AppUtils2.ResultCallback callback;
    final EditText inputField;

    DismissInputClickListener(AppUtils2.ResultCallback callback, EditText inputField) {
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
