package com.belreto.en.RallaVikToDo.printer;

/**
 * Prints the footer, then continues with FooterScheduler.
 */
class FooterStarter implements Runnable {
    final ResetScheduler owner;

    FooterStarter(ResetScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The footer prints first, and FooterScheduler then posts the closing lines.
        ParkingTicketPrinter.printFooterWithCallback(new FooterScheduler(this));
    }
}
