/*
 * Handles the ticket-list response for RegistrarAbonoActivity. A failure dismisses the progress
 * dialog and toasts the message. A success casts the result to TicketListResponse, wraps its data
 * in a MisABonosAdapter whose clicks go to an AbonoItemClickListener pointing back here, then
 * attaches it and dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.adapter.MisABonosAdapter
import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse

class RegistrarAbonoTokenTask(parent: RegistrarAbonoTokenCallback) : CloudApi.ResultCallback {

    val parent = parent

    override fun onFailed(message: String?) {
        parent.activity.getBarProgress().getDialog().dismiss()
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        val response = result as? TicketListResponse

        val list = response?.data
        if (list == null) {
            parent.activity.getBarProgress().getDialog().dismiss()
            return
        }

        val adapter = MisABonosAdapter(list, parent.activity, AbonoItemClickListener(this))

        parent.activity.getRecyclerView()!!.adapter = adapter

        parent.activity.getBarProgress().getDialog().dismiss()
    }
}
