package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * Answers the scan stop asked by Back: logs the outcome and, once stopped, disconnects the device.
 */
class AdjuntosCallback implements ScannerManager.ScanCallback {
    final ListAdjuntosActivity activity;

    AdjuntosCallback(ListAdjuntosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String result) {
        activity.writeLog(result);
        activity.disconnectDevice();
    }

    @Override
    public void processError(String error) {
        activity.writeLog(error);
    }
}
