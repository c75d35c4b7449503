/*
 * Shared action with no state that marks the ticket printer ready by setting the static
 * TicketPrinter.printerReady flag when fired.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.DialogUtils;

final class PrinterEnableOnConfirm implements DialogUtils.ActionListener {
    public static final PrinterEnableOnConfirm instance = new PrinterEnableOnConfirm();

    @Override
    public final void onAction() {
        TicketPrinter.printerReady = true;
    }
}
