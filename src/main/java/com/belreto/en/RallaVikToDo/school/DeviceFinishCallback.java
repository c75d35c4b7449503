/*
 * Middle step of the scanner sequence: once the scan head is ready, it logs the message and starts
 * a scan whose outcome goes to DeviceDisconnectCallback, while an error logs and disconnects
 * without scanning.
 */
package com.belreto.en.RallaVikToDo.school;

import app.drawable.ScannerManager;

class DeviceFinishCallback implements ScannerManager.ScanCallback {
    final AssistenceGroupsDeviceCallback deviceCallback;

    DeviceFinishCallback(AssistenceGroupsDeviceCallback deviceCallback) {
        this.deviceCallback = deviceCallback;
    }

    @Override
    public void processError(String result) {
        deviceCallback.groups.writeLog(result);
        deviceCallback.groups.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        deviceCallback.groups.writeLog(result);
        // Passing this lets the next callback reach AssistenceGroups through
        // deviceCallback.groups.
        deviceCallback.groups.scanner.scan(new DeviceDisconnectCallback(this));
    }
}
