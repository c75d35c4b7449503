package com.belreto.en.RallaVikToDo.wallet;


import com.belreto.en.RallaVikToDo.printer.TicketPrinter;

class PrinterFlagCallback2 implements UiHelper.ActionListener {
    final SaleResponse2 parent;

    PrinterFlagCallback2(SaleResponse2 saleResponse2) {
        this.parent = saleResponse2;
    }

    @Override
    public void onAction() {
        TicketPrinter.printerReady = true;
    }
}
