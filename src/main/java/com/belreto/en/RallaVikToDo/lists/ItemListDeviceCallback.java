/*
 * Scan step for ItemListActivity: on success it logs and passes the next initScanHead result to a
 * DeviceCallback built from this object. On error it logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * Logs the result and continues with the scan head setup.
 */
class ItemListDeviceCallback implements ScannerManager.ScanCallback {

    final ItemListActivity activity;

    ItemListDeviceCallback(ItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String result) {
        activity.writeLog(result);
        activity.scanController.initScanHead(new DeviceCallback(this));
    }

    @Override
    public void processError(String error) {
        activity.writeLog(error);
        activity.disconnectDevice();
    }

}
