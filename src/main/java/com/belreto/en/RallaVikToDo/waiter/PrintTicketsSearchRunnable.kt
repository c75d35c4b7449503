/*
 * Prints one copy of a ticket found by search and reports the running copy count to the
 * PrintTickets handler. It shares its counter and signature bitmap with PrintTicketsRunnable, so
 * copies from both paths add to the same count. A set signature selects the bitmap receipt copy;
 * otherwise a plain copy ticket is printed.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.os.Bundle
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import kotlin.jvm.internal.Ref

// imprime una copia del ticket buscado y notifica el contador al handler
class PrintTicketsSearchRunnable(
    private val owner: SearchReceiptsCallback,
    private val header: String,
    private val textRef: Ref.ObjectRef<String>,
    private val footer: String
) : Runnable
{
    override fun run()
    {
        // The increment comes before printing, so the reported number includes this copy.
        PrintTickets.accessors.printedCount += 1
        if (PrintTickets.accessors.signature != null)
        {
            TicketPrinter.printBitmapReceiptCopy(
                header,
                textRef.element,
                footer,
                PrintTickets.accessors.signature,
                false
            )
        }
        else
        {
            TicketPrinter.printCopyTicket(header, textRef.element, footer, false)
        }
        val data = Bundle()
        data.putString("contador", "" + PrintTickets.accessors.printedCount)
        val msg = owner.printTickets.mHandler.obtainMessage()
        msg.data = data
        // Called directly rather than sent, so the handler code runs on this runnable's thread.
        owner.printTickets.mHandler.handleMessage(msg)
    }
}
