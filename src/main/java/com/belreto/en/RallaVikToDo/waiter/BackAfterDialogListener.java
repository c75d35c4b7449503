/*
 * Dialog callback that sends the cash register screen back through onBackPressed only when the
 * dialog reports true; a false answer leaves the screen open.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class BackAfterDialogListener implements AppUtils2.ResultCallback {
    final CashRegisterActivity activity;

    @Override
    public final void resultDialog(boolean z, String str) {
        if (z) {
            activity.onBackPressed();
        }
    }

    BackAfterDialogListener(CashRegisterActivity cashRegisterActivity) {
        activity = cashRegisterActivity;
    }
}
