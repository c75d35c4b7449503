package com.belreto.en.RallaVikToDo.activity;

import app.drawable.ScannerManager;

/**
 * Second step of the home scan chain: once the scan head is ready it starts the scan, whose result
 * PrinterCallback hands to writeResult; on error it disconnects.
 */
class DeviceConnectCallback implements ScannerManager.ScanCallback {
    final HomeTabLogCallback parent;

    DeviceConnectCallback(HomeTabLogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void processError(String msg) {
        parent.activity.writeLog(msg);
        parent.activity.disconnectDevice();
    }

    @Override
    public void processFinish(String msg) {
        parent.activity.writeLog(msg);
        parent.activity.scanner.scan(new PrinterCallback(parent.activity));
    }
}
