/*
 * First step of the attachment scan chain. On success it logs and calls initScanHead with an
 * AttachmentDeviceCallback that links back here to reach the activity. On error it logs and
 * disconnects.
 */
package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * Logs the result and continues with the scan head setup.
 */
class AttachmentSyncCallback implements ScannerManager.ScanCallback {

    final ListAdjuntosActivity activity;

    AttachmentSyncCallback(ListAdjuntosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String result) {
        activity.writeLog(result);
        activity.scanner.initScanHead(new AttachmentDeviceCallback(this));
    }

    @Override
    public void processError(String error) {
        activity.writeLog(error);
        activity.disconnectDevice();
    }

}
