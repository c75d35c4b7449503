/*
 * Wallet callback that only logs: completion, error and log messages all go to the activity's
 * logMessage, and DUKPT responses are ignored, so it neither dismisses dialogs nor finishes the
 * activity.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class SyncLogHandler implements BSDn900Wallet.AsyncResponse {

    final SyncActivity activity;

    SyncLogHandler(SyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String output) {
        activity.logMessage(output);
    }

    @Override
    public void processError(String output) {
        activity.logMessage(output);
    }

    @Override
    public void dukptResponse(DukptResponse response) {

    }

    @Override
    public void writeLog(String message) {
        activity.logMessage(message);
    }
}
