package com.belreto.en.RallaVikToDo.printer;

import common.internal.logging.Logger2;

/**
 * Same as DeferredVoucherPrintTask, for a sale with tip: it spins until printerReady is true and calls printTipSale with customerCopy inverted, so the second copy follows the first.
 */
final class TipSalePrintTask implements Runnable {
    final boolean customerCopy;
    final String amount;
    final String operation;
    final String authCode;
    final boolean sign;
    final String cardNumber;
    final String arqc;
    final String aid;
    final String columns;
    final String name;
    final String entry;
    final String tip;
    final String base;
    final String date;
    final String hour;

    TipSalePrintTask(boolean customerCopy, String amount, String operation, String authCode, boolean sign, String cardNumber, String arqc, String aid, String columns, String name, String entry, String tip, String base, String date, String hour) {
        this.customerCopy = customerCopy;
        this.amount = amount;
        this.operation = operation;
        this.authCode = authCode;
        this.sign = sign;
        this.cardNumber = cardNumber;
        this.arqc = arqc;
        this.aid = aid;
        this.columns = columns;
        this.name = name;
        this.entry = entry;
        this.tip = tip;
        this.base = base;
        this.date = date;
        this.hour = hour;
    }

    @Override
    public void run() {
        while (!TicketPrinter.printerReady) {
            Logger2.debug("Waiting to print");
        }
        TicketPrinter.printTipSale(!customerCopy, amount, operation, authCode, sign, cardNumber, arqc, aid, columns, name, entry, tip, base, date, hour);
    }
}
