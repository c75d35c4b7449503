/*
 * Confirmation-dialog callback: when the user accepts, it runs the waiter actions screen's
 * back-press handling; a declined dialog does nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

final class ActionsDialogCallback implements com.belreto.en.RallaVikToDo.utils.AppUtils2.ResultCallback {
    final ActionsWaiter waiter;

    @Override
    public final void resultDialog(boolean flag, String s) {
        if (flag) {
            waiter.onBackPressed();
        }
    }

    ActionsDialogCallback(ActionsWaiter actionswaiter) {
        waiter = actionswaiter;
    }
}
