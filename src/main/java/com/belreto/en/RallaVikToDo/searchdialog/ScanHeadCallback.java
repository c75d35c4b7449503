/*
 * Second step of the scan chain, created by StartScanCallback once the device connects. When the
 * scan head is ready, it logs and starts reading with ScanResultCallback; on an error, it logs and
 * disconnects.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import app.drawable.ScannerManager;

class ScanHeadCallback implements ScannerManager.ScanCallback {
    final StartScanCallback startCallback;

    ScanHeadCallback(StartScanCallback startCallback){
        this.startCallback = startCallback;
    }
    @Override
    public void processFinish(String message) {
        startCallback.activity.writeLog(message);
        startCallback.activity.scanner.scan(new ScanResultCallback(this));
    }

    @Override
    public void processError(String message) {
        startCallback.activity.writeLog(message);
        startCallback.activity.disconnectDevice();
    }
}
