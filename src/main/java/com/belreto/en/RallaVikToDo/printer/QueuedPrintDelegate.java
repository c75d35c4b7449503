/*
 * Runs once PrinterManager reports the printer open. It prints the owner task's optional Base64
 * header image, the body text, the optional footer image and a feed. It then takes the next job
 * from TicketPrinter's pending lists, or clears TicketPrinter.printing when they are empty, so
 * queued jobs start one after another from the end of the previous one.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

class QueuedPrintDelegate implements PrinterManager.PrinterCallback {
    final OpenPrinterTask owner;

    QueuedPrintDelegate(OpenPrinterTask openPrinterTask) {
        owner = openPrinterTask;
    }

    @Override
    public void onPrinterReady(PrinterManager printer) {
        PrinterManager.writeLog("OpenWithDelegate - Finish delegate - Instance > " + (printer != null ? "Initialized" : "Null"));
        // A blank or whitespace-only string skips the image, and the body is printed either way.
        if (owner.headerImage.trim().length() > 0) {
            PrinterManager.writeLog("OpenWithDelegate - Print Image Header");
            try {
                // Flag 0 is Base64.DEFAULT. A decode error is logged with the full input, and
                // printing goes on with the body.
                byte[] decoded = Base64.decode(owner.headerImage.getBytes(), 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                PrinterManager.writeLog("OpenWithDelegate - Print Bitmap");
                printer.printBitmapFast(bitmap);
            } catch (Exception exception) {
                PrinterManager.writeLog("Bitmap Decode Error - " + exception.getMessage());
                PrinterManager.writeLog("base64: " + owner.headerImage);
            }
        }
        PrinterManager.writeLog("OpenWithDelegate - PrintStringFast - Body");
        printer.printStringFast("\n" + owner.body);
        if (owner.footerImage.trim().length() > 0) {
            PrinterManager.writeLog("OpenWithDelegate - Print Image Footer");
            try {
                byte[] decoded = Base64.decode(owner.footerImage.getBytes(), 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                PrinterManager.writeLog("OpenWithDelegate - Print Bitmap");
                printer.printBitmapFast(bitmap);
            } catch (Exception exception) {
                PrinterManager.writeLog("Bitmap Decode Error - " + exception.getMessage());
                PrinterManager.writeLog("base64: " + owner.footerImage);
            }
        }
        PrinterManager.writeLog("OpenWithDelegate - PrintStringFast - End");
        // Blank lines and a closing dot feed the paper after the ticket.
        printer.printStringFast(" \n \n \n \n.");
        if (TicketPrinter.pendingTexts != null && TicketPrinter.pendingTexts.size() > 0) {
            PrinterManager.writeLog("OpenWithDelegate - Get Next Print");
            // The three lists are read and trimmed together at index 0, so each must hold an entry
            // whenever pendingTexts does.
            String nextText = TicketPrinter.pendingTexts.get(0);
            String nextBitmap = TicketPrinter.pendingBitmaps.get(0);
            String nextFooter = TicketPrinter.pendingFooters.get(0);
            PrinterManager.writeLog("OpenWithDelegate - Remove Stack Print");
            TicketPrinter.pendingTexts.remove(0);
            TicketPrinter.pendingBitmaps.remove(0);
            TicketPrinter.pendingFooters.remove(0);
            // printing goes back to false before printTicketFast2 runs, the same state it would
            // have if the queue had been empty.
            TicketPrinter.printing = false;
            TicketPrinter.printTicketFast2(nextText, nextBitmap, nextFooter);
            return;
        }
        PrinterManager.writeLog("OpenWithDelegate - Stack Print Empty");
        TicketPrinter.printing = false;
    }
}
