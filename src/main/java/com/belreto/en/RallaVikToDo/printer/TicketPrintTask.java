/*
 * First half of a valet ticket. It prints labels from string resources, together with the shared
 * date, time and the user name, on ParkingTicketPrinter's printer. It then calls
 * printLogoWithCallback with a ReceiptFooterTask that reads this task's plate and phone fields.
 * Any exception drops the printer, sets printError and clears extraText.
 */
package com.belreto.en.RallaVikToDo.printer;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.cams.R;
import common.internal.logging.Logger2;

/**
 * Prints the ticket header (PIN code, title, date, time, user name),
 * then prints the footer image and continues with ReceiptFooterTask.
 */
final class TicketPrintTask implements Runnable {
    final String pinCode;
    final String title;
    final String plateNumber;
    final String phoneNumber;

    TicketPrintTask(String pinCode, String title, String plateNumber, String phoneNumber) {
        this.pinCode = pinCode;
        this.title = title;
        this.plateNumber = plateNumber;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        String codigo = "";
        String fecha = "";
        String hora = "";

        try {
            // Set first so the next ToggleTask run prints the logo image.
            ParkingTicketPrinter.printError = true;

            ParkingTicketPrinter.printer.setLineSpacing(12);
            // Size 30 is above 20 and falls back to 5 in PrinterHelper, so this leading empty row
            // uses the 16-pixel font.
            ParkingTicketPrinter.printer.printText("", 30, PrintType.Centering, false);

            ParkingTicketPrinter.printer.newLine();

            ParkingTicketPrinter.printer.setLineSpacing(6);
            // The row is five spaces, the resource label, a colon and a space, then pinCode.
            codigo = "     " + ParkingTicketPrinter.activity.getResources().getString(R.string.codigopin) + ": " + pinCode;
            ParkingTicketPrinter.printer.printBoldText(codigo, 4, ParkingTicketPrinter.toPrintAlignment(0), true);

            ParkingTicketPrinter.printer.newLine();

            ParkingTicketPrinter.printer.setLineSpacing(12);
            ParkingTicketPrinter.printer.printText(title, 18, PrintType.Centering, true);

            ParkingTicketPrinter.printer.newLine();

            // padLeft with width 8 is applied to the label before the shared date is appended; the
            // time row below is built the same way.
            fecha = ParkingTicketPrinter.padLeft(ParkingTicketPrinter.activity.getResources().getString(R.string.fechadate), 8) + ParkingTicketPrinter.date;
            ParkingTicketPrinter.printer.setLineSpacing(6);
            ParkingTicketPrinter.printer.printText(fecha, 18, ParkingTicketPrinter.toPrintAlignment(0), true);

            ParkingTicketPrinter.printer.newLine();

            hora = ParkingTicketPrinter.padLeft(ParkingTicketPrinter.activity.getResources().getString(R.string.horatime), 8) + ParkingTicketPrinter.time;
            ParkingTicketPrinter.printer.setLineSpacing(6);
            ParkingTicketPrinter.printer.printText(hora, 18, ParkingTicketPrinter.toPrintAlignment(0), true);

            ParkingTicketPrinter.printer.newLine();

            ParkingTicketPrinter.printer.setLineSpacing(0);
            ParkingTicketPrinter.printer.printText("      VALET PARKING", 18, PrintType.Centering, true);

            ParkingTicketPrinter.printer.newLine();

            ParkingTicketPrinter.printer.setLineSpacing(4);
            ParkingTicketPrinter.printer.printText(ProfileManager.getInstance().getUserName(), 18, PrintType.Centering, false);

            ParkingTicketPrinter.printer.newLine();

            // This task is passed along so ReceiptFooterTask can read plateNumber and phoneNumber.
            ParkingTicketPrinter.printLogoWithCallback(new ReceiptFooterTask(this), ParkingTicketPrinter.footerBitmap);
        } catch (Exception e) {
            // Any failure in the sequence, such as a null printer, ends the job here; the printer
            // reference is dropped and the error is logged.
            ParkingTicketPrinter.printer = null;
            ParkingTicketPrinter.printError = true;
            Logger2.logError(ParkingTicketPrinter.logTag, "No se encuentra impresora: " + e.getMessage());
            ParkingTicketPrinter.extraText = "";
        }
    }
}
