package com.belreto.en.RallaVikToDo.school;

import app.drawable.ScannerManager;

/**
 * Second stage: after the head is set up, starts the actual scan.
 */
class DeviceFinishCallback implements ScannerManager.ScanCallback {
    final AssistenceGroupsDeviceCallback outer;

    DeviceFinishCallback(AssistenceGroupsDeviceCallback outer) {
        this.outer = outer;
    }

    @Override
    public void processError(String result) {
        // Any error at this stage ends the session.
        outer.groups.writeLog(result);
        outer.groups.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        outer.groups.writeLog(result);
        outer.groups.scanner.scan(new DeviceDisconnectCallback(this));
    }
}
