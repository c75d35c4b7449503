package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import kotlin.jvm.internal.Ref

/**
 * Prints a receipt copy on a separate runnable; footer is read when run, not when built.
 */
internal class PrintReceiptRunnable(private val activity: ListPrintTickets, private val body: String, private val footer: Ref.ObjectRef<String>, private val title: String) : Runnable {

    override fun run() {
        if (activity.bitmapLogo != null) {
            // The arguments are passed in the order body, footer, title to the printer.
            TicketPrinter.printBitmapReceiptCopy(body, footer.element as String, title, activity.bitmapLogo, false)
        } else {
            TicketPrinter.printCopyTicket(body, footer.element as String, title, false)
        }
    }
}
