/*
 * Alert action for SaleVoucherResponseHandler: accepting the sale alert sets
 * TicketPrinter.printerReady back to true after that handler cleared it on an approved reply.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;

class PrinterFlagCallbackVoid implements DialogUtils.ActionListener {
    final SaleVoucherResponseHandler handler;

    PrinterFlagCallbackVoid(SaleVoucherResponseHandler _handler) {
        handler = _handler;
    }

    @Override
    public void onAction() {
        TicketPrinter.printerReady = true;
    }
}
