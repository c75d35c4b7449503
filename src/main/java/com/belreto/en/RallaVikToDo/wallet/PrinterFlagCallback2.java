package com.belreto.en.RallaVikToDo.wallet;


import com.belreto.en.RallaVikToDo.printer.TicketPrinter;

class PrinterFlagCallback2 implements UiHelper.ActionListener {
    final SaleRequestResponseHandler parent;

    PrinterFlagCallback2(SaleRequestResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public void onAction() {
        TicketPrinter.printerReady = true;
    }
}
