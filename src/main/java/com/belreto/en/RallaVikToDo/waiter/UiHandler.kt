/*
 * The message content is ignored; PrintTickets.accessors.activity must be set, or the !! throws.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.os.Handler
import android.os.Message

/**
 * Refreshes the ticket count label on the UI thread whenever a message arrives.
 */
internal class UiHandler : Handler() {
    @Override
    override fun handleMessage(msg: Message?) {
        PrintTickets.accessors.activity!!.runOnUiThread(TicketCountRunnable)
    }
}
