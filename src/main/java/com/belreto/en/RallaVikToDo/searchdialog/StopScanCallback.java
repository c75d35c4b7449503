/*
 * Handles the outcome of hideScan. Success goes through writeResult, whose stop-message check
 * leaves the badge untouched, while an error is logged; both cases then disconnect the device.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import app.drawable.ScannerManager;

class StopScanCallback implements ScannerManager.ScanCallback {
    final ResultSearchActivity activity;

    StopScanCallback(ResultSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String message) {
        activity.writeResult(message);
        activity.disconnectDevice();
    }

    @Override
    public void processError(String message) {
        activity.writeLog(message);
        activity.disconnectDevice();
    }
}
