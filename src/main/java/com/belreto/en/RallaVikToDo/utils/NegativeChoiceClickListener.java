/*
 * Button handler for a choice dialog that, when a callback is set, reports false with
 * AppUtils2.defaultText, the spinner text last stored by SpinnerSelectionListener.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class NegativeChoiceClickListener implements DialogInterface.OnClickListener {
    final AppUtils2.ResultCallback callback;

    NegativeChoiceClickListener(AppUtils2.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (callback != null) {
            callback.resultDialog(false, AppUtils2.defaultText);
        }
    }
}
