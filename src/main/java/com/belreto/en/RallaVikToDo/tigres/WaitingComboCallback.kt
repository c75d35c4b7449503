/*
 * Fills the activity's comboSpinner from a WaitingCombo result reached through holder.activity.
 * The result is kept in paqueteModel, and each item's name is collected in order into an
 * ArrayAdapter using the spinner_item and simple_spinner_dropdown_item layouts. A failure does
 * nothing, so the spinner stays as it was.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.WaitingCombo
import com.belreto.qbitsapp.todo.cams.R

class WaitingComboCallback(private val holder: AddWaitingListTokenCallback) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {

    }

    override fun onFinished(o: Any?) {
        holder.activity.paqueteModel = o as WaitingCombo
        var items: MutableList<String> = ArrayList<String>()
        // Item order sets spinner positions, so an index matches the same entry in
        // waitingCombo.data.
        holder.activity.paqueteModel!!.data!!.forEach {
            // Every item needs a non-null name, since !! throws on null.
            waitingCombo: WaitingCombo.WaitingComboItem -> items.add(waitingCombo.name!!)
        }
        val adapter = android.widget.ArrayAdapter(
            holder.activity!!,
            R.layout.spinner_item,
            items
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

        holder.activity.comboSpinner!!.adapter = adapter
    }
}
