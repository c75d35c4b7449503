/*
 * Runnable that writes its text, with a newline added, as a debug message through the Logger
 * library. The activity reference is never used.
 */
package com.belreto.en.RallaVikToDo.placestpv;

class LogWriteTask implements Runnable {
    final PagoReservacionLand activity;
    final String text;

    LogWriteTask(PagoReservacionLand pagoReservacionLand, String text) {
        this.activity = pagoReservacionLand;
        this.text = text;
    }

    @Override
    public void run() {
        com.orhanobut.logger.Logger.d(text + "\n");
    }
}
