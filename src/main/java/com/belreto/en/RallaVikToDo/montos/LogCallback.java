package com.belreto.en.RallaVikToDo.montos;

/**
 * Callback that only logs successful output.
 */
class LogCallback implements c.b.b.g_2.a_2 {
    final AddMoneyToContact activity;

    LogCallback(AddMoneyToContact activity) {
        this.activity = activity;
    }

    public void processFinish(String logStr) {
        this.activity.writeLog(logStr);
    }

    /**
     * Errors are deliberately dropped here.
     */
    public void processError(String logStr) {
    }
}
