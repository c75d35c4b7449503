/*
 * Prints the bundled logo through the shared printer, then runs the optional finish callback that
 * chains the next step.
 */
package com.belreto.en.RallaVikToDo.printer;

/**
 * Prints the logo, then invokes the optional finish callback.
 */
final class LogoPrintTask implements Runnable {
    final ParkingTicketPrinter.ParkingFinishCallback callback;

    LogoPrintTask(ParkingTicketPrinter.ParkingFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Set before printing so a following ToggleTask prints the logo image; a printLogo
            // failure is caught, so the callback still runs.
            ParkingTicketPrinter.printError = true;
            ParkingTicketPrinter.printer.printLogo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.finish();
        }
    }
}
