/*
 * Prints the body of a parking ticket from ParkingTicketPrinter's static state: code, date and
 * time rows and a separator, then branches on the reprint flag. A first print adds the download
 * text and hands the footer bitmap to printLogoWithCallback with a ResetScheduler. A reprint feeds
 * blank lines and schedules a CleanupTask on the main thread. Any exception is caught, logged and
 * recorded in printError.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.os.Handler;
import android.os.Looper;

import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

final class PrintHeaderTask implements Runnable {
    @Override
    public void run() {
        try {
            // Each row is an 8-wide label plus a 16-wide value, both right-justified, so short
            // values line up in 24 columns. For example, a 6-character code gets 10 leading
            // spaces. Longer values are not cut and push the row past 24.
            String code = ParkingTicketPrinter.padLeft(ParkingTicketPrinter.activity.getResources().getString(R.string.codigo), 8) + ParkingTicketPrinter.padLeft(ParkingTicketPrinter.ticketCode, 16);
            ParkingTicketPrinter.printer.setLineSpacing(6);
            ParkingTicketPrinter.printer.printBoldText(code, 4, ParkingTicketPrinter.toPrintAlignment(0), true);
            ParkingTicketPrinter.printer.newLine();
            // The stored date is upper-cased here, so the month name prints in capitals.
            String date = ParkingTicketPrinter.padLeft(ParkingTicketPrinter.activity.getResources().getString(R.string.fechadate), 8) + ParkingTicketPrinter.padLeft(ParkingTicketPrinter.date.toUpperCase(), 16);
            ParkingTicketPrinter.printer.setLineSpacing(6);
            ParkingTicketPrinter.printer.printBoldText(date, 4, ParkingTicketPrinter.toPrintAlignment(0), true);
            ParkingTicketPrinter.printer.newLine();
            String time = ParkingTicketPrinter.padLeft(ParkingTicketPrinter.activity.getResources().getString(R.string.horatime), 8) + ParkingTicketPrinter.padLeft(ParkingTicketPrinter.time, 16);
            ParkingTicketPrinter.printer.setLineSpacing(6);
            ParkingTicketPrinter.printer.printBoldText(time, 4, ParkingTicketPrinter.toPrintAlignment(0), true);
            ParkingTicketPrinter.printer.newLine();
            ParkingTicketPrinter.printer.setLineSpacing(4);
            ParkingTicketPrinter.printer.printBoldText("", 4, ParkingTicketPrinter.toPrintAlignment(1), true);
            ParkingTicketPrinter.printer.newLine();
            ParkingTicketPrinter.printer.setLineSpacing(4);
            ParkingTicketPrinter.printer.printBoldText("-----------------------", 4, ParkingTicketPrinter.toPrintAlignment(0), true);
            ParkingTicketPrinter.printer.newLine();
            // A first print ends in the footer step, and the return keeps the reprint feed and
            // CleanupTask from also running.
            if (!ParkingTicketPrinter.reprint) {
                ParkingTicketPrinter.printer.setLineSpacing(5);
                ParkingTicketPrinter.printer.printText("", 10, ParkingTicketPrinter.toPrintAlignment(1), false);
                ParkingTicketPrinter.printer.newLine();
                ParkingTicketPrinter.printer.setLineSpacing(12);
                ParkingTicketPrinter.printer.printText(ParkingTicketPrinter.activity.getResources().getString(R.string.download), 18, PrintType.Centering, true);
                ParkingTicketPrinter.printer.newLine();
                ParkingTicketPrinter.printLogoWithCallback(new ResetScheduler(this), ParkingTicketPrinter.footerBitmap);
                return;
            }
            ParkingTicketPrinter.printer.setLineSpacing(10);
            ParkingTicketPrinter.printer.printText("", 10, ParkingTicketPrinter.toPrintAlignment(1), true);
            ParkingTicketPrinter.printer.newLine();
            ParkingTicketPrinter.printer.setLineSpacing(10);
            ParkingTicketPrinter.printer.printText("", 5, ParkingTicketPrinter.toPrintAlignment(1), false);
            ParkingTicketPrinter.printer.newLine();
            ParkingTicketPrinter.printer.setLineSpacing(10);
            ParkingTicketPrinter.printer.printText("", 5, ParkingTicketPrinter.toPrintAlignment(1), false);
            ParkingTicketPrinter.printer.newLine();
            // Cleanup runs on the main looper 300 ms after the feed lines are sent.
            new Handler(Looper.getMainLooper()).postDelayed(new CleanupTask(this), 300L);
        } catch (Exception e) {
            ParkingTicketPrinter.printError = true;
            Logger2.error(ParkingTicketPrinter.logTag, "No se encuentra impresora: " + e.getMessage());
        }
    }
}
