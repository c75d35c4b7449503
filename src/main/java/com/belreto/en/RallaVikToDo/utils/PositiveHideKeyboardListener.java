/*
 * Positive button handler for an input dialog that reports true with the EditText's text to an
 * AppUtils.ResultDialogListener, then hides the soft keyboard.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class PositiveHideKeyboardListener implements DialogInterface.OnClickListener {
    final AppUtils.ResultDialogListener callback;
    final EditText inputField;
    final Context context;

    PositiveHideKeyboardListener(AppUtils.ResultDialogListener callback, EditText inputField, Context context) {
        this.callback = callback;
        this.inputField = inputField;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Nothing runs when the callback is null, including the keyboard hide.
        if (callback != null) {
            callback.resultDialog(true, inputField.getText().toString());
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The result is delivered before the keyboard closes; the field's window token selects
            // the window to act on.
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
    }
}
