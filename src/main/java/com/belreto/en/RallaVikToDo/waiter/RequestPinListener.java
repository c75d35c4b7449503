/*
 * On click, opens the PIN dialog over the waiter actions screen and passes the outcome to a
 * ScanPinVerifier built around this listener.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

final class RequestPinListener implements View.OnClickListener {
    final ActionsWaiter waiter;

    @Override
    public final void onClick(View view) {
        UtilActivity.INSTANCE.dialogPIN(waiter, new ScanPinVerifier(this));
    }

    RequestPinListener(ActionsWaiter actionsWaiter) {
        this.waiter = actionsWaiter;
    }
}
