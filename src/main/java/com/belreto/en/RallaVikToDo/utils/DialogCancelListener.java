/*
 * Dialog button handler that reports a declined result, false with empty text, to the optional
 * callback. A null callback makes the click do nothing.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

        final ChoiceDialogs.ResultCallback callback;

        DialogCancelListener(ChoiceDialogs.ResultCallback callback) {
            this.callback = callback;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.resultDialog(false, "");
            }
        }
    }
