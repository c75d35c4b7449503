/*
 * First step of a three-step scanner sequence: a successful step logs its message and initialises
 * the scan head with DeviceFinishCallback, which then starts the scan, while an error logs and
 * disconnects the device.
 */
package com.belreto.en.RallaVikToDo.school;

import app.drawable.ScannerManager;

class AssistenceGroupsDeviceCallback implements ScannerManager.ScanCallback {
    final AssistenceGroups groups;

    AssistenceGroupsDeviceCallback(AssistenceGroups groups) {
        this.groups = groups;
    }

    @Override
    public void processError(String result) {
        groups.writeLog(result);
        groups.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        groups.writeLog(result);
        groups.scanner.initScanHead(new DeviceFinishCallback(this));
    }
}
