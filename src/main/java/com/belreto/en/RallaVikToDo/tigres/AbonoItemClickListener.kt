/*
 * When a ticket is picked from the abono list, asks for confirmation through a dialog whose
 * AbonoHostHolder carries this listener and the chosen ticket.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

class AbonoItemClickListener(parent: RegistrarAbonoTokenTask) : TigresDialogs.TicketListener {

    var parent = parent

    override fun onTicketSelected(item: TicketListResponse.TicketInfo) {
        // The activity is reached through the chain task, then token callback, then activity.
        val context = parent.parent.activity
        AppUtils2.showConfirmDialog(context, context.resources.getString(R.string.masregistersuces),
                AbonoHostHolder(this, item), true)
    }

}
