/*
 * Alert result for the waiter table screen. A true answer goes back as if Back were pressed, and a
 * false answer or the message changes nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;

final class WaiterTableResultCallback implements AlertHelper.ResultCallback {
    final WaiterTableActivity activity;

    @Override
    public final void resultDialog(boolean success, String message) {
        if (success) {
            this.activity.onBackPressed();
        }
    }

    WaiterTableResultCallback(WaiterTableActivity activity) {
        this.activity = activity;
    }
}
