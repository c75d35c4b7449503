/*
 * Last step of the scanner sequence started by AssistenceGroupsDeviceCallback: on success the
 * scan's outcome is written as a result, on error it is only logged, and in both cases the scan is
 * stopped and the device disconnected. It reaches AssistenceGroups through DeviceFinishCallback's
 * deviceCallback.
 */
package com.belreto.en.RallaVikToDo.school;

import app.drawable.ScannerManager;

class DeviceDisconnectCallback implements ScannerManager.ScanCallback {
    final DeviceFinishCallback finishCallback;

    DeviceDisconnectCallback(DeviceFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    @Override
    public void processError(String result) {
        finishCallback.deviceCallback.groups.writeLog(result);
        finishCallback.deviceCallback.groups.scanner.stopScan(null);
        finishCallback.deviceCallback.groups.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        finishCallback.deviceCallback.groups.writeResult(result);
        finishCallback.deviceCallback.groups.scanner.stopScan(null);
        finishCallback.deviceCallback.groups.disconnectDevice();
    }
}
