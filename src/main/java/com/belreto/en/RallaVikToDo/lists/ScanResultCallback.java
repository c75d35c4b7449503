package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * Last step of the scan chain: writes the scanned value (or logs the error), then stops the scan
 * and disconnects the device either way.
 */
class ScanResultCallback implements ScannerManager.ScanCallback {
    final DeviceCallback parent;

    ScanResultCallback(DeviceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void processFinish(String result) {
        parent.owner.activity.writeResult(result);
        parent.owner.activity.scanController.stopScan(null);
        parent.owner.activity.disconnectDevice();
    }

    @Override
    public void processError(String error) {
        parent.owner.activity.writeLog(error);
        parent.owner.activity.scanController.stopScan(null);
        parent.owner.activity.disconnectDevice();
    }
}
