/*
 * Posted by PrintAfterDelayCallback, it starts VoucherPrinter's text-printing thread with the
 * owner's ticket data and finish listener.
 */
package com.belreto.en.RallaVikToDo.printer;

class DelayedVoucherPrintTask implements Runnable {
    final PrintAfterDelayCallback owner;

    DelayedVoucherPrintTask(PrintAfterDelayCallback printAfterDelayCallback) {
        owner = printAfterDelayCallback;
    }

    @Override
    public void run() {
        VoucherPrinter.printTextThread(owner.ticketData, owner.callback);
    }
}
