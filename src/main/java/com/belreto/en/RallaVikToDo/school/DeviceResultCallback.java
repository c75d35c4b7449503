/*
 * Single-step scanner callback: a finished scan is written as a result and an error is logged, and
 * either way the device is disconnected afterwards.
 */
package com.belreto.en.RallaVikToDo.school;

import app.drawable.ScannerManager;

class DeviceResultCallback implements ScannerManager.ScanCallback {
    final AssistenceGroups groups;

    DeviceResultCallback(AssistenceGroups groups) {
        this.groups = groups;
    }

    @Override
    public void processError(String result) {
        groups.writeLog(result);
        groups.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        groups.writeResult(result);
        groups.disconnectDevice();
    }
}
