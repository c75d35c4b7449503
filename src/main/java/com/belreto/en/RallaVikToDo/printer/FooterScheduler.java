/*
 * Waits 600 ms on the main looper after the logo prints, then runs FooterTask, which prints the
 * closing separator and disconnects.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.os.Handler;
import android.os.Looper;

/**
 * Prints the closing separator 600 ms after finishing.
 */
class FooterScheduler implements ParkingTicketPrinter.ParkingFinishCallback {
    final FooterStarter owner;

    FooterScheduler(FooterStarter owner) {
        this.owner = owner;
    }

    @Override
    public void finish() {
        new Handler(Looper.getMainLooper()).postDelayed(new FooterTask(this), 600);
    }
}
