/*
 * Receives the waiting-list result once a token request has finished. It puts a new WaitingAdapter
 * on the activity's RecyclerView, which is reached through the owning callback, and closes the
 * progress dialog, or shows a toast if the request failed.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.adapter.WaitingAdapter
import com.belreto.en.RallaVikToDo.tigres.model.WaitingData

class WaitingListTokenTask(private val owner: WaitingListTokenCallback) : CloudApi.ResultCallback {

    override fun onFinished(arg: Any?) {
        // The result must be WaitingData with non-null data; otherwise the cast or the !! throws
        // before the dialog is dismissed.
        val items = arg as WaitingData
        owner.activity.adapter = WaitingAdapter(items.data!!, owner.activity)
        owner.activity.recyclerView!!.adapter = owner.activity.adapter
        // The dialog is dismissed only after the adapter is attached, so the list is ready when
        // the dialog goes away.
        owner.activity.barProgress.getDialog().dismiss()
    }

    override fun onFailed(arg: String?) {
        owner.activity.barProgress.getDialog().dismiss()
        Toast.makeText(owner.activity, arg, Toast.LENGTH_SHORT).show()
    }
}
