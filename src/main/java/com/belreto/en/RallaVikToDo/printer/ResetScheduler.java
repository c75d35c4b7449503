/*
 * After the header prints, waits 200 ms on the main looper and runs FooterStarter, which prints
 * the logo and hands over to FooterScheduler.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.os.Handler;
import android.os.Looper;

/**
 * Starts the footer section 200 ms after finishing.
 */
class ResetScheduler implements ParkingTicketPrinter.ParkingFinishCallback {
    final PrintHeaderTask owner;

    ResetScheduler(PrintHeaderTask owner) {
        this.owner = owner;
    }

    @Override
    public void finish() {
        new Handler(Looper.getMainLooper()).postDelayed(new FooterStarter(this), 200);
    }
}
