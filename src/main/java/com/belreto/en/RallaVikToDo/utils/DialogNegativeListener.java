/*
 * Negative-button handler that tells the optional result callback the user declined, passing false
 * and an empty string. A null callback is skipped.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogNegativeListener implements DialogInterface.OnClickListener {

    final ChoiceDialogs.ResultCallback callback;

    DialogNegativeListener(ChoiceDialogs.ResultCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.resultDialog(false, "");
        }
    }
}
