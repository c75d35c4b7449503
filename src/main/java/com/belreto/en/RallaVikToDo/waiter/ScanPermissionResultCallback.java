/*
 * On a confirmed alert, turns the waiter's scanner state on and then starts scanning, in that
 * order. A declined alert changes neither, and the key is ignored.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;

final class ScanPermissionResultCallback implements AlertHelper.ResultCallback {
    final JoinAccountCallback scanHolder;

    @Override
    public final void resultDialog(boolean confirmValue, String key) {
        if(confirmValue) {
            this.scanHolder.getWaiter().setEstadoEscaner(true);
            this.scanHolder.getWaiter().startScan();
        }
    }

    ScanPermissionResultCallback(JoinAccountCallback scanHolder) {
        this.scanHolder = scanHolder;
    }
}
