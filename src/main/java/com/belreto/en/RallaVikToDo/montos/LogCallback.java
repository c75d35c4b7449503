/*
 * Scanner callback that forwards finished messages to the activity's log and ignores errors.
 */
package com.belreto.en.RallaVikToDo.montos;

class LogCallback implements app.drawable.ScannerManager.ScanCallback {
    final AddMoneyToContact activity;

    LogCallback(AddMoneyToContact activity) {
        this.activity = activity;
    }

    public void processFinish(String logStr) {
        this.activity.writeLog(logStr);
    }

    public void processError(String logStr) {
    }
}
