/*
 * Positive-button handler that reports acceptance, true with an empty string, to the result
 * callback. With a null callback the click has no effect.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogPositiveListener implements DialogInterface.OnClickListener {

        final ChoiceDialogs.ResultCallback callback;

        DialogPositiveListener(ChoiceDialogs.ResultCallback callback) {
            this.callback = callback;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.resultDialog(true, "");
            }
        }
    }
