/*
 * Receives the ticket list for MyTicketsActivity, which it reaches through the owner callback's
 * activity. On success it casts the result to a list of EventInfo, binds it to the activity's
 * recycler view through a MyTecketAdapter and closes the progress dialog. On failure it closes the
 * dialog and shows the error message as a short toast.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.adapter.MyTecketAdapter
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo

class MyTicketsTokenTask(val owner: MyTicketsTokenCallback) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        // The result must be an ArrayList of EventInfo. Anything else throws here, before the
        // dialog is dismissed.
        val ticketList = result as ArrayList<EventInfo>
        val adapter = MyTecketAdapter(ticketList, owner.activity, MyTicketsCallback(this))
        owner.activity.recyclerView!!.adapter = adapter
        owner.activity.barProgress.dialog.dismiss()
    }
}
