package com.belreto.en.RallaVikToDo.printer;

/**
 * Prints the logo, then continues with FooterScheduler.
 */
class FooterStarter implements Runnable {
    final ResetScheduler owner;

    FooterStarter(ResetScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The logo prints first, and FooterScheduler then posts the closing lines.
        ParkingTicketPrinter.printWithCallback(new FooterScheduler(this));
    }
}
