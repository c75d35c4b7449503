/*
 * Second half of the valet ticket started by TicketPrintTask. It reads that task's plate and phone
 * values and prints them with fixed text on the shared ParkingTicketPrinter printer. It then
 * resets the shared state, so a later job must reconnect and its first ToggleTask prints the logo.
 */
package com.belreto.en.RallaVikToDo.printer;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Runs after the footer image of the ticket header is printed. Prints the rest
 * of the ticket (plate number, phone number, download link, blank lines)
 * then disconnects the printer.
 */
class ReceiptFooterTask implements ParkingTicketPrinter.ParkingFinishCallback {
    final TicketPrintTask ticketTask;

    ReceiptFooterTask(TicketPrintTask ticketTask) {
        this.ticketTask = ticketTask;
    }

    @Override
    public void finish() {
        // In PrinterHelper, size 18 with bold true gives the 24-pixel font at double size; the low
        // spacing values do not change its line spacing.
        ParkingTicketPrinter.printer.setLineSpacing(12);
        ParkingTicketPrinter.printer.printText(ticketTask.plateNumber, 18, PrintType.Centering, true);

        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(4);
        // The phone number goes through the bold script at size 4, which PrinterHelper maps to the
        // 16-pixel font.
        ParkingTicketPrinter.printer.printBoldText(ticketTask.phoneNumber, 4, ParkingTicketPrinter.toPrintAlignment(0), true);

        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(15);
        // Empty text rows act as blank feeds between sections; this pattern repeats below.
        ParkingTicketPrinter.printer.printText("", 10, ParkingTicketPrinter.toPrintAlignment(1), false);

        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(12);
        ParkingTicketPrinter.printer.printText(ParkingTicketPrinter.activity.getResources().getString(R.string.download), 18, PrintType.Centering, true);

        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(15);
        ParkingTicketPrinter.printer.printText("", 10, ParkingTicketPrinter.toPrintAlignment(1), false);

        ParkingTicketPrinter.printer.newLine();

        ParkingTicketPrinter.printer.setLineSpacing(4);
        ParkingTicketPrinter.printer.printBoldText("https://app-downloads.example", 4, ParkingTicketPrinter.toPrintAlignment(0), true);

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

        // Clears PrinterHelper's manager and printer. ParkingTicketPrinter.printer must be
        // reassigned before the next ticket, and printError true makes the next ToggleTask print
        // the logo.
        PrinterHelper.disconnect();
        ParkingTicketPrinter.printer = null;
        ParkingTicketPrinter.printError = true;
    }
}
