/*
 * Confirm-button handler for a text prompt: it reads the EditText's contents at click time and
 * passes them with true to the result callback, which may be null.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;
import android.widget.EditText;

final class DialogTextInputListener implements DialogInterface.OnClickListener {

    final ChoiceDialogs.ResultCallback callback;
    final EditText editText;

    DialogTextInputListener(ChoiceDialogs.ResultCallback callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null){
            callback.resultDialog(true, editText.getText().toString());
        }
    }
}
