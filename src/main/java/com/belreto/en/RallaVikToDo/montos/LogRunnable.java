package com.belreto.en.RallaVikToDo.montos;

/**
 * Runnable that writes one message, with a trailing newline, to the log.
 */
class LogRunnable implements Runnable {
    final AddMoneyToContact activity;
    final String message;

    LogRunnable(AddMoneyToContact activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    public void run() {
        com.orhanobut.logger.Logger.d(this.message + "\n");
    }
}
