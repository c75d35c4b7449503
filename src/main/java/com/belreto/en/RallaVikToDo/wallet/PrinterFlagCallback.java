/*
 * Alert action for SaleResponseHandler: when the user accepts the sale alert, it sets
 * TicketPrinter.printerReady back to true after the handler cleared it.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;

class PrinterFlagCallback implements DialogUtils.ActionListener {
    final SaleResponseHandler handler;

    PrinterFlagCallback(SaleResponseHandler _handler) {
        handler = _handler;
    }

    @Override
    public void onAction() {
        TicketPrinter.printerReady = true;
    }
}
