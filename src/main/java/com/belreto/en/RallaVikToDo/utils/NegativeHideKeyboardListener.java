/*
 * Negative button handler for an input dialog that reports false with the EditText's text to an
 * AppUtils.ResultDialogListener, then hides the soft keyboard.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class NegativeHideKeyboardListener implements DialogInterface.OnClickListener {
    final AppUtils.ResultDialogListener callback;
    final EditText inputField;
    final Context context;

    NegativeHideKeyboardListener(AppUtils.ResultDialogListener callback, EditText inputField, Context context) {
        this.callback = callback;
        this.inputField = inputField;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The keyboard is hidden only when a callback exists; with a null callback the click does
        // nothing.
        if (callback != null) {
            callback.resultDialog(false, inputField.getText().toString());
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The field's window token identifies the window whose keyboard is closed.
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
    }
}
