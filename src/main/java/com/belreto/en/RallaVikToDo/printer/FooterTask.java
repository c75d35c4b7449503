/*
 * Prints the last lines of a ticket on the shared printer: a blank bold row, a dashed separator
 * and three blank feed rows. It then disconnects and sets printError true, so the next ToggleTask
 * run starts with the logo.
 */
package com.belreto.en.RallaVikToDo.printer;

/**
 * Prints a separator line and closes the printer.
 */
class FooterTask implements Runnable {
    final FooterScheduler owner;

    FooterTask(FooterScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // In PrinterHelper, size 4 selects the 16-pixel font and bold doubles its width and
        // height; spacing values of 20 or less leave its line spacing unchanged.
        ParkingTicketPrinter.printer.setLineSpacing(4);
        ParkingTicketPrinter.printer.printBoldText("", 4, ParkingTicketPrinter.toPrintAlignment(1), true);
        ParkingTicketPrinter.printer.newLine();
        ParkingTicketPrinter.printer.setLineSpacing(4);
        ParkingTicketPrinter.printer.printBoldText("-----------------------", 4, ParkingTicketPrinter.toPrintAlignment(0), true);
        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(15);
        ParkingTicketPrinter.printer.printText("", 10, ParkingTicketPrinter.toPrintAlignment(1), false);
        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(15);
        ParkingTicketPrinter.printer.printText("", 10, ParkingTicketPrinter.toPrintAlignment(1), false);
        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(15);
        ParkingTicketPrinter.printer.printText("", 10, ParkingTicketPrinter.toPrintAlignment(1), false);
        ParkingTicketPrinter.printer.newLine();

        // Disconnecting also clears PrinterHelper's own device manager and printer, so
        // ParkingTicketPrinter.printer must be set again before another task prints.
        PrinterHelper.disconnect();
        ParkingTicketPrinter.printer = null;
        ParkingTicketPrinter.printError = true;
    }
}
