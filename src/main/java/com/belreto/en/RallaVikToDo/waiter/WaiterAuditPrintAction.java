/*
 * Dialog action that prints the audit's ticket summary as plain text, with an empty header and a
 * signature line as the footer.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.DialogUtils;

final class WaiterAuditPrintAction implements DialogUtils.ActionListener {
    final WaiterAudit audit;

    @Override
    public final void onAction() {
        TicketPrinter.printPlainText("", this.audit.getTicketsComplement(), "Firma:____________________");
    }

    WaiterAuditPrintAction(WaiterAudit audit) {
        this.audit = audit;
    }
}
