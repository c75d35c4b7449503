/*
 * Holds a receipt's header, body, footer and bitmap, and when run waits for
 * TicketPrinter.printerReady before handing them to TicketPrinter.printBitmapReceiptCopy.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.graphics.Bitmap;

import common.internal.logging.Logger2;

final class DeferredBitmapPrintTask implements Runnable {
    final Bitmap bitmap;
    final String body;
    final String footer;
    final String header;
    final boolean reprint;

    DeferredBitmapPrintTask(String header, String body, String footer, Bitmap bitmap, boolean reprint) {
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.bitmap = bitmap;
        this.reprint = reprint;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Spins without sleeping and logs on each pass, so this thread stays busy until the static
        // flag turns true.
        while (!TicketPrinter.printerReady) {
            Logger2.debug("Waiting to print");
        }
        TicketPrinter.printBitmapReceiptCopy(header, body, footer, bitmap, !reprint);
    }
}
