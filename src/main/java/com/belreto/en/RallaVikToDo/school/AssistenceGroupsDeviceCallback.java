package com.belreto.en.RallaVikToDo.school;

import external.scan.device.ScannerDevice;

/**
 * First stage: once connected, initialises the scan head before scanning.
 */
class AssistenceGroupsDeviceCallback implements ScannerDevice.ScanCallback {
    final AssistenceGroups groups;

    AssistenceGroupsDeviceCallback(AssistenceGroups groups) {
        this.groups = groups;
    }

    @Override
    public void processError(String result) {
        // Failure before the head is ready disconnects without scanning.
        groups.writeLog(result);
        groups.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        groups.writeLog(result);
        groups.scanner.initScanHead(new DeviceFinishCallback(this));
    }
}
