/*
 * Resets the shared ticket-printing state. It clears the pending text and sets printError so the
 * next ToggleTask prints the logo. It then disconnects and drops the printer and both bitmaps.
 */
package com.belreto.en.RallaVikToDo.printer;

/**
 * Resets printer state and disconnects the printer.
 */
class CleanupTask implements Runnable {
    final PrintHeaderTask owner;

    CleanupTask(PrintHeaderTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ParkingTicketPrinter.pendingText = "";
        ParkingTicketPrinter.printError = true;
        PrinterHelper.disconnect();
        ParkingTicketPrinter.printer = null;
        ParkingTicketPrinter.logoBitmap = null;
        ParkingTicketPrinter.footerBitmap = null;
    }
}
