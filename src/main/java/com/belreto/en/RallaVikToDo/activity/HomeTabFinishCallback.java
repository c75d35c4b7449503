package com.belreto.en.RallaVikToDo.activity;

import app.drawable.ScannerManager;

/**
 * Clears both scan flags once scanning finishes or fails so a new scan can start.
 */
class HomeTabFinishCallback implements ScannerManager.ScanCallback {

    final HomeTabActivity activity;

    HomeTabFinishCallback(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String msg) {
        activity.writeLog(msg);
        activity.scanStarted=false;
        activity.scanPending=false;
    }

    @Override
    public void processError(String msg) {
        activity.writeLog(msg);
        activity.scanStarted=false;
        activity.scanPending=false;
    }
}
