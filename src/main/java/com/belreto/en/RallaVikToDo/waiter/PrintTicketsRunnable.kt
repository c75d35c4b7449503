/*
 * Prints one copy of a ticket and reports the running copy count. The counter and the signature
 * bitmap live in PrintTickets.accessors, which both print runnables share. When a signature bitmap
 * is set, the copy is printed as a bitmap receipt; otherwise it is printed as a plain copy ticket.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.os.Bundle
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import kotlin.jvm.internal.Ref

// imprime una copia del ticket y notifica el contador al handler
class PrintTicketsRunnable(
    private val owner: TodayReceiptsCallback,
    private val header: String,
    private val textRef: Ref.ObjectRef<String>,
    private val footer: String
) : Runnable
{
    override fun run()
    {
        // The count goes up before printing, so the first copy after a reset reports "1".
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
        // handleMessage is called directly, so the message is processed on the thread running this
        // runnable instead of being queued to the handler.
        owner.printTickets.mHandler.handleMessage(msg)
    }
}
