/*
 * Handles the answer to a print prompt. On yes it prints the ticket: a bitmap receipt when the
 * activity holds a photo, plain text otherwise. Both answers end with onBackPressed, so the screen
 * closes whatever the choice.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.graphics.Bitmap;

import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class PrintDialogListener implements AppUtils2.ResultCallback {
    final PaymentPrintCallback owner;
    final String title;
    final String message;
    final String footer;

    PrintDialogListener(PaymentPrintCallback printCallback, String title, String message, String footer) {
        owner = printCallback;
        this.title = title;
        this.message = message;
        this.footer = footer;
    }

    @Override
    public void resultDialog(boolean dialogResult, String dialogMessage) {
        if (dialogResult) {
            // The photo is read when the answer arrives, not when the listener is built.
            Bitmap photo = owner.activity.photo;
            if (photo != null) {
                TicketPrinter.printBitmapReceipt(title, message, footer, photo);
            } else {
                TicketPrinter.printPlainText(title, message, footer);
            }
            owner.activity.onBackPressed();
        } else {
            owner.activity.onBackPressed();
        }
    }
}
