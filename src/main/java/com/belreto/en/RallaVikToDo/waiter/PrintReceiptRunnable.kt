/*
 * Runs one receipt-copy print, choosing the bitmap variant when the screen already holds a loaded
 * logo and the text-only copy otherwise.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.printer.TicketPrinter

/**
 * Prints a receipt copy on a separate runnable.
 */
internal class PrintReceiptRunnable(private val activity: ListPrintTickets, private val body: String, private val footer: String, private val title: String) : Runnable {

    override fun run() {
        if (activity.bitmapLogo != null) {
            TicketPrinter.printBitmapReceiptCopy(body, footer, title, activity.bitmapLogo, false)
        } else {
            TicketPrinter.printCopyTicket(body, footer, title, false)
        }
    }
}
