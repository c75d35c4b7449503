/*
 * Acts on a confirmation dialog's answer for one ticket. When the user confirms, it shows the
 * progress dialog on the activity reached through host.parent.parent. It then asks CloudApi to
 * delete the abono with the ticket's activation code and the activity's stored token, and
 * DeleteSuccessCallback receives the outcome.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse
import com.belreto.en.RallaVikToDo.utils.AppUtils2

class AbonoHostHolder(private val host: AbonoItemClickListener, private val ticket: TicketListResponse.TicketInfo) : AppUtils2.ResultDialogListener {
    /** The registration screen, reached through the click listener, the token task and its callback. */
    val activity: RegistrarAbonoActivity
        get() = host.parent.parent.activity

    override fun resultDialog(isOk: Boolean, token: String) {
        // A declined dialog does nothing. The request sends activity.token, not the token argument
        // passed in.
        if (isOk) {
            activity.getBarProgress().show(activity, false)
            // The ticket's activationCode must be set; if it is null, the non-null assertion
            // throws after the dialog is already showing.
            CloudApi.getInstance().deleteAbono(
                "",
                false,
                activity.getToken(),
                ticket.activationCode!!,
                DeleteSuccessCallback(this)
            )
        }
    }
}
