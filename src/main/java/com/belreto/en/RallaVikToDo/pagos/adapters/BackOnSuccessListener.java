/*
 * Callback that takes the given activity back with onBackPressed only when the result is valid; an
 * invalid result and its message are ignored.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class BackOnSuccessListener implements AppUtils2.ResultCallback {

    final AmountTransactionActivity activity;

    BackOnSuccessListener(AmountTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void resultDialog(boolean isValid, String msg) {
        if(isValid) {
            activity.onBackPressed();
        }
    }
}
