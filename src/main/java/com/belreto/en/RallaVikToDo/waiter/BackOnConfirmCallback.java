/*
 * Confirmation handler that calls the cancel-product activity's onBackPressed only when the user
 * confirms; a negative answer leaves the screen as it is.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class BackOnConfirmCallback implements AppUtils2.ResultCallback {

    final CancelProductActivity activity;

    @Override
    public final void resultDialog(
    final boolean result,
    final String msg) {

        if(result){
            activity.onBackPressed();
        }
    }

    BackOnConfirmCallback(final CancelProductActivity activity) {
        this.activity = activity;
    }
}
