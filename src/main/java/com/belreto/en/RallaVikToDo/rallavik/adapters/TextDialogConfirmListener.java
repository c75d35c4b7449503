/*
 * On confirm, passes the typed text to the dialog's listener when a listener exists and the text
 * is not empty, then closes the dialog in every case.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;
import android.widget.EditText;

class TextDialogConfirmListener implements View.OnClickListener {
    final AdapterDialogFragmentText dialog;
    final EditText input;

    TextDialogConfirmListener(AdapterDialogFragmentText param, EditText editText) {
        this.dialog = param;
        this.input = editText;
    }

    public void onClick(View view) {
        // Text of spaces only is not empty, so it is still passed on.
        if (!(this.dialog.listener == null || this.input.getText().toString().isEmpty())) {
            this.dialog.listener.onTextSubmitted(this.input.getText().toString());
        }
        this.dialog.dismiss();
    }
}
