/*
 * Runnable that writes its message followed by a newline to the debug logger, on whichever thread
 * runs it.
 */
package com.belreto.en.RallaVikToDo.montos;

class LogRunnable implements Runnable {
    final AddMoneyToContact activity;
    final String message;

    LogRunnable(AddMoneyToContact activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        com.orhanobut.logger.Logger.d(this.message + "\n");
    }
}
