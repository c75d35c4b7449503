/*
 * Acts on a confirmation dialog's answer for one ticket. When the user confirms, it shows the
 * progress dialog on the activity reached through host.parent.owner. It then asks CloudApi to
 * delete the abono with the ticket's activation code and the activity's stored token, and
 * DeleteSuccessCallback receives the outcome.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse
import com.belreto.en.RallaVikToDo.utils.AppUtils2

class AbonoHostHolder(private val host: AbonoItemClickListener, private val ticket: TicketListResponse.TicketInfo) : AppUtils2.ResultDialogListener {
    override fun resultDialog(isOk: Boolean, token: String) {
        // A declined dialog does nothing. The request sends activity.token, not the token argument
        // passed in.
        if (isOk) {
            val activity = host.parent.parent.activity
            activity.barProgress.show(activity, false)
            // The ticket's activationCode must be set; if it is null, the non-null assertion
            // throws after the dialog is already showing.
            CloudApi.getInstance().deleteAbono(
                "",
                false,
                activity.token,
                ticket.activationCode!!,
                DeleteSuccessCallback(this)
            )
        }
    }
}
