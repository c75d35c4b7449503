package com.belreto.en.RallaVikToDo.printer;

/**
 * Prints the footer bitmap currently held by ParkingTicketPrinter.
 */
class FinishResetTask implements Runnable {
    final DelayedFinish finisher;

    FinishResetTask(DelayedFinish finisher) {
        this.finisher = finisher;
    }

    @Override
    public void run() {
        ParkingTicketPrinter.printFooterBitmap(ParkingTicketPrinter.footerBitmap);
    }
}
