/*
 * Scanner callback that only records progress: a finished step's message goes to the
 * AssistenceGroups log, errors are dropped, and the device is never disconnected here.
 */
package com.belreto.en.RallaVikToDo.school;

import app.drawable.ScannerManager;

class LogOnlyDeviceCallback implements ScannerManager.ScanCallback {
    final AssistenceGroups groups;

    LogOnlyDeviceCallback(AssistenceGroups groups) {
        this.groups = groups;
    }

    @Override
    public void processError(String result) {
        // Leave blank.
    }

    @Override
    public void processFinish(String result) {
        groups.writeLog(result);
    }
}
