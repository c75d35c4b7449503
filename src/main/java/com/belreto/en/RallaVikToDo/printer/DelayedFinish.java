package com.belreto.en.RallaVikToDo.printer;

import android.os.Handler;
import android.os.Looper;

/**
 * Prints the footer bitmap one second after finishing.
 */
final class DelayedFinish implements ParkingTicketPrinter.ParkingFinishCallback {

    @Override
    public void finish() {
        // Waits 1000 ms on the main looper before printing the footer.
        new Handler(Looper.getMainLooper()).postDelayed(new FinishResetTask(this), 1000);
    }
}
