/*
 * Click listener that opens the PIN dialog over the waiter actions screen and passes a
 * PinEntryListener built around this listener to receive the entry.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

final class PinClickListener implements View.OnClickListener {
    final ActionsWaiter waiter;

    @Override
    public final void onClick(View view) {
        UtilActivity.INSTANCE.dialogPIN(waiter, new PinEntryListener(this));
    }

    PinClickListener(ActionsWaiter actionswaiter) {
        waiter = actionswaiter;
    }
}
