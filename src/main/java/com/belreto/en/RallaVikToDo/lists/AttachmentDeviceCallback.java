/*
 * Second step of the attachment scan chain, made by AttachmentSyncCallback for initScanHead. On
 * success it logs and starts a scan reported to AttachmentResultCallback. On error it logs and
 * disconnects.
 */
package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * Logs the result and starts scanning.
 */
class AttachmentDeviceCallback implements ScannerManager.ScanCallback {

    final AttachmentSyncCallback parent;

    AttachmentDeviceCallback(AttachmentSyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void processFinish(String result) {
        parent.activity.writeLog(result);
        parent.activity.scanner.scan(new AttachmentResultCallback(this));
    }

    @Override
    public void processError(String error) {
        parent.activity.writeLog(error);
        parent.activity.disconnectDevice();
    }

}
