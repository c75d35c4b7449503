/*
 * Finish callback that, when called, posts a DelayedVoucherPrintTask to the main looper one second
 * later, carrying the ticket data and listener it was built with.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.os.Handler;
import android.os.Looper;

final class PrintAfterDelayCallback implements PrinterConfig.FinishCallback {
    final PrinterConfig.FinishListener callback;
    final String ticketData;

    PrintAfterDelayCallback(String ticketData, PrinterConfig.FinishListener finishListener) {
        this.ticketData = ticketData;
        callback = finishListener;
    }

    @Override
    public void finish() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedVoucherPrintTask(this), 1000L);
    }
}
