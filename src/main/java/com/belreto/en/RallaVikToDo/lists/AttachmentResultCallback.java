/*
 * Last step of the attachment scan chain; it reaches the activity through two parent links. It
 * writes the result or logs the error, then in either case stops scanning and disconnects, so the
 * device is released whatever the outcome.
 */
package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * Writes the scan outcome, stops the scanner and disconnects.
 */
class AttachmentResultCallback implements ScannerManager.ScanCallback {

    final AttachmentDeviceCallback parent;

    AttachmentResultCallback(AttachmentDeviceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void processFinish(String result) {
        parent.parent.activity.writeResult(result);
        parent.parent.activity.scanner.stopScan(null);
        parent.parent.activity.disconnectDevice();
    }

    @Override
    public void processError(String error) {
        parent.parent.activity.writeLog(error);
        parent.parent.activity.scanner.stopScan(null);
        parent.parent.activity.disconnectDevice();
    }

}
