/*
 * First step of the ticket download chain. When a ticket is selected, it shows a progress dialog
 * that cannot be cancelled and asks CloudApi for that ticket's code, passing the ticket along to
 * TicketCallback.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

class MyTicketsCallback(val owner: MyTicketsTokenTask) : TigresDialogs.EventInfoListener {

    override fun onEventInfo(myTickets: EventInfo) {
        // The dialog opened here is closed later by TicketCallback on failure or by
        // FileDownloadCallback at the end.
        owner.owner.activity.barProgress.show(owner.owner.activity, false)
        CloudApi.getInstance().getCodeTicket("", false, owner.owner.activity.token, myTickets.number!!, TicketCallback(this, myTickets))
    }
}
