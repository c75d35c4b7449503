/*
 * Stores the voucher fields and, when run, waits for TicketPrinter.printerReady before printing
 * them through TicketPrinter.printSale. The arguments reach printSale in constructor order, the
 * same pattern the queued voucher task follows for reprints.
 */
package com.belreto.en.RallaVikToDo.printer;

import common.internal.logging.Logger2;

final class DeferredVoucherPrintTask implements Runnable {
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

    DeferredVoucherPrintTask(boolean customerCopy, String amount, String operation, String authCode, boolean copy, String clientName, String cardTail, String receiptDate, String receiptTime, String signature, String footerText, String extraLine, String extraNote) {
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

    @Override
    public void run() {
        // The loop never sleeps, logs on every pass and holds its thread until the static ready
        // flag is true.
        while (!TicketPrinter.printerReady) {
            Logger2.debug("Waiting to print");
        }
        // Only customerCopy is negated on the way out, and every other value is forwarded as
        // stored.
        TicketPrinter.printSale(!customerCopy, amount, operation, authCode, copy, clientName, cardTail, receiptDate, receiptTime, signature, footerText, extraLine, extraNote);
    }
}
