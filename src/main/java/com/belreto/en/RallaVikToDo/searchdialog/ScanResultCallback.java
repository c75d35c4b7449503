/*
 * Last step of the scan chain; it reaches the screen through ScanHeadCallback and
 * StartScanCallback. A read code goes to writeResult, which shows it as the badge, while an error
 * is only logged. In both cases the scan is then stopped with no callback and the device is
 * disconnected.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import app.drawable.ScannerManager;

class ScanResultCallback implements ScannerManager.ScanCallback {


    final ScanHeadCallback finishResult;

    ScanResultCallback( ScanHeadCallback finishResult){

        this.finishResult = finishResult;
    }

    @Override
    public void processFinish(String message) {

        finishResult.startCallback.activity.writeResult(message);
        finishResult.startCallback.activity.scanner.stopScan(null);

        finishResult.startCallback.activity.disconnectDevice();

    }

    @Override
    public void processError(String message) {
        finishResult.startCallback.activity.writeLog(message);
        finishResult.startCallback.activity.scanner.stopScan(null);
        finishResult.startCallback.activity.disconnectDevice();

    }
}
