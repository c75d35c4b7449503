package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;

/**
 * On confirmation, marks the host as scanning and then starts the scan.
 */
final class ScanPermissionResultCallback implements AlertHelper.ResultCallback {
    final ScanDialogListener scanHolder;

    @Override
    public final void resultDialog(boolean confirmValue, String key) {
        if(confirmValue) {
            // The scanning flag is set before startScan.
            this.scanHolder.host.setScanning(true);
            this.scanHolder.host.startScan();
        }
    }

    ScanPermissionResultCallback(ScanDialogListener scanHolder) {
        this.scanHolder = scanHolder;
    }
}
