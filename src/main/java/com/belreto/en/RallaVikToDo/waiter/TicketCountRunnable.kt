/*
 * Shows PrintTickets.accessors.totalCount in the shared totalView; it must run on the UI thread.
 */
package com.belreto.en.RallaVikToDo.waiter

internal object TicketCountRunnable : Runnable {
    @Override
    override fun run() {
        PrintTickets.accessors.totalView!!.setText(
            "Total de tickets: " + PrintTickets.accessors.totalCount
        )

    }
}
