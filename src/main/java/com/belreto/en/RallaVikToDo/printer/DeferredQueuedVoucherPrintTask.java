/*
 * Captures the fields of a sale voucher and, when run, waits for TicketPrinter.printerReady and
 * then passes them to TicketPrinter.reprintSale. The constructor takes its arguments in the same
 * order that reprintSale receives them, and only the first flag is negated.
 */
package com.belreto.en.RallaVikToDo.printer;

import common.internal.logging.Logger2;

final class DeferredQueuedVoucherPrintTask implements Runnable {
    final String amount;
    final String authCode;
    final String cardTail;
    final String clientName;
    final boolean copy;
    final boolean customerCopy;
    final String extraLine;
    final String extraNote;
    final String footerText;
    final String operation;
    final String receiptDate;
    final String receiptTime;
    final String signature;

    DeferredQueuedVoucherPrintTask(boolean customerCopy, String amount, String operation, String authCode, boolean copy, String clientName, String cardTail, String receiptDate, String receiptTime, String signature, String footerText, String extraLine, String extraNote) {
        this.customerCopy = customerCopy;
        this.amount = amount;
        this.operation = operation;
        this.authCode = authCode;
        this.copy = copy;
        this.clientName = clientName;
        this.cardTail = cardTail;
        this.receiptDate = receiptDate;
        this.receiptTime = receiptTime;
        this.signature = signature;
        this.footerText = footerText;
        this.extraLine = extraLine;
        this.extraNote = extraNote;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Busy-waits on the shared static flag with no pause, so the running thread is occupied
        // until another part of the program sets that flag.
        while (!TicketPrinter.printerReady) {
            Logger2.debug("Waiting to print");
        }
        // customerCopy is inverted here, so true reaches reprintSale as false, while copy passes
        // through unchanged.
        TicketPrinter.reprintSale(!customerCopy, amount, operation, authCode, copy, clientName, cardTail, receiptDate, receiptTime, signature, footerText, extraLine, extraNote);
    }
}
