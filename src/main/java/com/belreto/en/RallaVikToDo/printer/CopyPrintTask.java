/*
 * Background job that spins, logging on each pass, until TicketPrinter.printerReady is true. It
 * then calls TicketPrinter.printCopyTicket with the stored fields in constructor order and the
 * copy flag inverted.
 */
package com.belreto.en.RallaVikToDo.printer;

import common.internal.logging.Logger2;

final class CopyPrintTask implements Runnable {
    final String ticket;
    final String header;
    final String footer;
    final boolean copy;

    CopyPrintTask(String ticket, String header, String footer, boolean copy) {
        this.ticket = ticket;
        this.header = header;
        this.footer = footer;
        this.copy = copy;
    }

    @Override
    public void run() {
        while (!TicketPrinter.printerReady) {
            Logger2.log("Waiting to print");
        }
        TicketPrinter.printCopyTicket(ticket, header, footer, !copy);
    }
}
