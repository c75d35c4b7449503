/*
 * Alternates between the logo and footer bitmaps, using printError as the switch. Each image
 * prints at width 250 with first argument 61, and the callback runs afterwards in every case.
 */
package com.belreto.en.RallaVikToDo.printer;

/**
 * Prints the logo image or the footer image, alternating on each run,
 * then invokes the optional finish callback.
 */
final class ToggleTask implements Runnable {
    final ParkingTicketPrinter.ParkingFinishCallback callback;

    ToggleTask(ParkingTicketPrinter.ParkingFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (ParkingTicketPrinter.printError) {
                ParkingTicketPrinter.printError = false;
                ParkingTicketPrinter.printer.printScaledBitmap(ParkingTicketPrinter.logoBitmap, 250, 61);
            } else {
                ParkingTicketPrinter.printError = true;
                ParkingTicketPrinter.printer.printScaledBitmap(ParkingTicketPrinter.footerBitmap, 250, 61);
            }
        } catch (Exception e) {
            // A failure resets the switch to true, so the next run starts with the logo again; the
            // finally block still runs the callback.
            ParkingTicketPrinter.printError = true;
            e.printStackTrace();
        } finally {
            if (callback != null) {
                callback.finish();
            }
        }
    }
}
