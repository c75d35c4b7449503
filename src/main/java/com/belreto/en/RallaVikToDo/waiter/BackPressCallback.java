/*
 * Runs the discount screen's back-press handling when the user confirms the dialog; a negative
 * answer leaves the screen open.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class BackPressCallback implements AppUtils2.ResultCallback {
    final DiscountActivity activity;

    @Override
    public final void resultDialog(boolean ok, String text) {
        if (ok) {
            this.activity.onBackPressed();
        }
    }

    BackPressCallback(DiscountActivity activity) {
        this.activity = activity;
    }
}
