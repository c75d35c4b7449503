/*
 * First step of the scan chain started by startScan. Once the device connects, it logs and
 * initializes the scan head with ScanHeadCallback; if connecting fails, it logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import app.drawable.ScannerManager;

class StartScanCallback implements ScannerManager.ScanCallback {
    final ResultSearchActivity activity;

    StartScanCallback (ResultSearchActivity act){
        activity =act;
    }
    @Override
    public void processFinish(String message) {
        activity.writeLog(message);
        activity.scanner.initScanHead(new ScanHeadCallback(this));

    }

    @Override
    public void processError(String message) {
        activity.writeLog(message);
        activity.disconnectDevice();
    }
}
