/*
 * Alert result for the split-account screen. A true answer goes back as if Back were pressed, and
 * a false answer or the message changes nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;

final class SplitAccountResultCallback implements AlertHelper.ResultCallback {
    final SplitAccountActivity activity;

    @Override
    public final void resultDialog(boolean success, String message) {
        if(success) {
            this.activity.onBackPressed();
        }
    }

    SplitAccountResultCallback(SplitAccountActivity activity) {
        this.activity = activity;
    }
}
