package com.belreto.en.RallaVikToDo.printer;

/**
 * Prints the header rows (code, date, time) of the ticket held by ParkingTicketPrinter.
 */
class FinishResetTask implements Runnable {
    final DelayedFinish finisher;

    FinishResetTask(DelayedFinish finisher) {
        this.finisher = finisher;
    }

    @Override
    public void run() {
        ParkingTicketPrinter.printHeaderAsync(ParkingTicketPrinter.footerBitmap);
    }
}
