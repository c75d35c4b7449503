/*
 * Refreshes an existing waiting list with new data from the cloud. It updates the current adapter
 * in place and closes the progress dialog, or shows a toast on failure.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.WaitingData

class WaitingUpdateCallback(private val activity: WaitingListActivity, private val toastContext: WaitingListActivity, private val index: Int) : CloudApi.ResultCallback {

    override fun onFinished(arg: Any?) {
        val items = arg as WaitingData
        // The adapter must already exist; unlike WaitingListTokenTask, this callback updates it
        // and does not replace it.
        activity.adapter!!.update(items.data!!)
        activity.barProgress.getDialog().dismiss()
    }

    override fun onFailed(arg: String?) {
        activity.barProgress.getDialog().dismiss()
        // The toast uses toastContext, while the dialog is taken from activity.
        Toast.makeText(toastContext, arg, Toast.LENGTH_SHORT).show()
    }
}
