/*
 * Scan callback for the home tab that logs every message. On error it disconnects the device, and
 * on finish it starts scan-head initialisation with a DeviceConnectCallback that wraps this
 * callback.
 */
package com.belreto.en.RallaVikToDo.activity;

import app.drawable.ScannerManager;

class HomeTabLogCallback implements ScannerManager.ScanCallback {


    final HomeTabActivity activity;

    HomeTabLogCallback(HomeTabActivity activity) {
        this.activity = activity;
    }


    @Override
    public void processError(String msg) {
        activity.writeLog(msg);
        activity.disconnectDevice();
    }

    @Override
    public void processFinish(String msg){
        activity.writeLog(msg);
        activity.scanner.initScanHead(new DeviceConnectCallback(this));
    }
}
