/*
 * Alert result for the reprint screen. A true answer goes back as if Back were pressed, and
 * otherwise nothing happens and the message is ignored.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;

final class ReprintTicketDismissCallback implements AlertHelper.ResultCallback {
    final ReprintTicketActivity activity;

    @Override
    public final void resultDialog(boolean success, String message) {
        if(success) {
            this.activity.onBackPressed();
        }
    }

    ReprintTicketDismissCallback(ReprintTicketActivity activity) {
        this.activity = activity;
    }
}
