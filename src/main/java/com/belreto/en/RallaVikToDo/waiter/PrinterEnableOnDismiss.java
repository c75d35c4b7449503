/*
 * Shared action with no state that sets the static TicketPrinter.printerReady flag to true when
 * fired, the same as on confirm.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.DialogUtils;

final class PrinterEnableOnDismiss implements DialogUtils.ActionListener {
    public static final PrinterEnableOnDismiss instance = new PrinterEnableOnDismiss();
    @Override
    public final void onAction() {
        TicketPrinter.printerReady = true;
    }
}
