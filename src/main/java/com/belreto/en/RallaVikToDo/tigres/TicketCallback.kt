/*
 * Middle step of the ticket download chain. It takes the status response from getCodeTicket and
 * asks CloudApi to download the ticket using the activity's token, the response's count and label,
 * and the ticket number. It passes itself to FileDownloadCallback so that callback can reach the
 * activity.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo
import com.belreto.en.RallaVikToDo.tigres.model.StatusResponse

class TicketCallback(val owner: MyTicketsCallback, private val myTicket: EventInfo) : CloudApi.ResultCallback {

    override fun onFinished(arg: Any?) {
        // The progress dialog stays open on success; FileDownloadCallback closes it after the
        // download finishes.
        val token = arg as StatusResponse
        // data, count and the ticket number must be non-null, because !! throws on null.
        CloudApi.getInstance().downloadTicket("", false, owner.owner.owner.activity.token, token.data!!.count!!, token.data!!.label, myTicket.number!!.toString(),
                FileDownloadCallback(this))
    }

    override fun onFailed(arg: String?) {
        owner.owner.owner.activity.barProgress.getDialog().dismiss()
        Toast.makeText(owner.owner.owner.activity, arg, Toast.LENGTH_SHORT).show()

    }
}
