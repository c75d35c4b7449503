/*
 * Fills the activity's seccionSpinner from a WaitingSection result reached through
 * holder.activity. The result is kept in seccionModel, and each item's description is collected in
 * order into an ArrayAdapter using the spinner_item and simple_spinner_dropdown_item layouts. The
 * progress dialog is closed on failure, and on success only after the adapter is set.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.WaitingSection
import com.belreto.qbitsapp.todo.cams.R

class WaitingSectionsCallback(private val holder: AddWaitingListTokenCallback) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        holder.activity.barProgress.dialog.dismiss()
    }

    override fun onFinished(o: Any?) {
        holder.activity.seccionModel = o as WaitingSection
        var items: MutableList<String> = ArrayList<String>()
        // Spinner positions follow the order of items, so a selected index maps back to the same
        // entry in waitingSection.data.
        holder.activity.seccionModel!!.data!!.forEach {
                // Every item needs a non-null description, since !! throws on null.
                waitingSection: WaitingSection.WaitingSectionItem -> items.add(waitingSection.description!!)
        }
        val adapter = android.widget.ArrayAdapter(
            holder.activity!!,
            R.layout.spinner_item,
            items
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

        holder.activity.seccionSpinner!!.adapter = adapter

        holder.activity.barProgress.dialog.dismiss()
    }
}
