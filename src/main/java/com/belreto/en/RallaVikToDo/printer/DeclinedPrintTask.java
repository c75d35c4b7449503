/*
 * Background job that spins, logging on each pass, until TicketPrinter.printerReady is true, then
 * calls TicketPrinter.printRefund. The fields go back in constructor order, so each carries
 * whatever value printRefund passed in that position. Only the first flag is inverted.
 */
package com.belreto.en.RallaVikToDo.printer;

import common.internal.logging.Logger2;

final class DeclinedPrintTask implements Runnable {
    final boolean merchant;
    final String amount;
    final String operation;
    final boolean signed;
    final String authCode;
    final String cardLast4;
    final String type;
    final String arqc;
    final String aid;
    final String tc;

    DeclinedPrintTask(boolean merchant, String amount, String operation, boolean signed, String authCode, String cardLast4, String type, String arqc, String aid, String tc) {
        this.merchant = merchant;
        this.amount = amount;
        this.operation = operation;
        this.signed = signed;
        this.authCode = authCode;
        this.cardLast4 = cardLast4;
        this.type = type;
        this.arqc = arqc;
        this.aid = aid;
        this.tc = tc;
    }

    @Override
    public void run() {
        while (!TicketPrinter.printerReady) {
            Logger2.log("Waiting to print");
        }
        // Inverting the first flag makes printRefund print the CLIENTE version instead of
        // COMERCIO.
        TicketPrinter.printRefund(!merchant, amount, operation, signed, authCode, cardLast4, type, arqc, aid, tc);
    }
}
