/*
 * Button handler that confirms a spinner choice. It reads the position and text that
 * SpinnerSelectionListener stored in AppUtils2 and reports them to the callback, if one is set.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class ConfirmSelectionClickListener implements DialogInterface.OnClickListener {
    final AppUtils2.ResultCallback callback;
    final Context context;
    final String message;

    ConfirmSelectionClickListener(AppUtils2.ResultCallback callback, Context context, String message) {
        this.callback = callback;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (callback != null) {
            // Position 0, the first spinner item, counts as no choice, so a toast shows the
            // message and the callback gets false with that item's text.
            if (AppUtils2.counter == 0) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                callback.resultDialog(false, AppUtils2.defaultText);
            } else {
                callback.resultDialog(true, AppUtils2.defaultText);
            }
        }
    }
}
