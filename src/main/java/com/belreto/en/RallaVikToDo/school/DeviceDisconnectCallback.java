package com.belreto.en.RallaVikToDo.school;

import app.drawable.ScannerManager;

/**
 * Final stage: whatever the scan returns, scanning is stopped and the device disconnected.
 */
class DeviceDisconnectCallback implements ScannerManager.ScanCallback {
    final DeviceFinishCallback outer;

    DeviceDisconnectCallback(DeviceFinishCallback outer) {
        this.outer = outer;
    }

    @Override
    public void processError(String result) {
        // Errors are only logged, while a finish goes to writeResult for processing.
        outer.outer.groups.writeLog(result);
        outer.outer.groups.scanner.stopScan(null);
        outer.outer.groups.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        outer.outer.groups.writeResult(result);
        outer.outer.groups.scanner.stopScan(null);
        outer.outer.groups.disconnectDevice();
    }
}
