/*
 * Opens a PrinterManager and hands it a QueuedPrintDelegate, which reads this task's header image,
 * body and footer image once the printer is ready.
 */
package com.belreto.en.RallaVikToDo.printer;

import common.internal.logging.Logger2;

final class OpenPrinterTask implements Runnable {
    final String body;
    final String footerImage;
    final String headerImage;

    OpenPrinterTask(String headerImage, String body, String footerImage) {
        this.headerImage = headerImage;
        this.body = body;
        this.footerImage = footerImage;
    }

    @Override // java.lang.Runnable
    public void run() {
        PrinterManager printerManager = new PrinterManager();
        try {
            PrinterManager.writeLog("OpenWithDelegate - Try Open");
            // Printing continues in the delegate's callback. An exception from opening is only
            // logged, so nothing is printed and no retry follows.
            printerManager.openPrinter(new QueuedPrintDelegate(this));
        } catch (Exception e) {
            PrinterManager.writeLog("OpenWithDelegate - Exception - " + e.getMessage());
            Logger2.error("No se encuentra impresora: " + e.getMessage());
        }
    }
}
