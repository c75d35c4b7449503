/*
 * Dialog callback that restarts the scanner on the home tab for the second scan of the entry/exit
 * ticket flow, ignoring both the answer and the text.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class StartScanDialogListener implements AppUtils2.ResultCallback {
    final ScanResultHandler handler;

    StartScanDialogListener(final ScanResultHandler handler) {
        this.handler = handler;
    }

    public void resultDialog(boolean confirmed, String text) {
        handler.activity.startScan();
    }

}
