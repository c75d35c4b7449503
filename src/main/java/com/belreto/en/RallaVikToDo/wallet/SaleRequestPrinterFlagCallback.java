/*
 * Listener whose only action sets the shared static TicketPrinter.printerReady flag to true, a
 * process-wide change rather than one tied to its handler.
 */
package com.belreto.en.RallaVikToDo.wallet;


import com.belreto.en.RallaVikToDo.printer.TicketPrinter;

class SaleRequestPrinterFlagCallback implements UiHelper.ActionListener {
    final SaleRequestResponseHandler parent;

    SaleRequestPrinterFlagCallback(SaleRequestResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public void onAction() {
        TicketPrinter.printerReady = true;
    }
}
