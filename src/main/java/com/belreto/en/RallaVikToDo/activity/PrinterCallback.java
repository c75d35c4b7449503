/*
 * Scan result handler for the home screen. An error goes to the log and a result goes to
 * writeResult; on both paths the device is disconnected and scanPending is reset to false.
 */
package com.belreto.en.RallaVikToDo.activity;

import app.drawable.ScannerManager;

class PrinterCallback implements ScannerManager.ScanCallback {
    final HomeTabActivity hostActivity;

    PrinterCallback(HomeTabActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void processError(String message) {
        hostActivity.writeLog(message);
        hostActivity.disconnectDevice();
        hostActivity.scanPending = false;
    }

    @Override
    public void processFinish(String message) {
        hostActivity.writeResult(message);
        hostActivity.disconnectDevice();
        hostActivity.scanPending = false;
    }
}
