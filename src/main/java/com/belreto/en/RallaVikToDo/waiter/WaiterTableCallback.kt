/*
 * Handles the table list reply. It hides the progress dialog, wraps the tables in a
 * WaiterTableAdapter with the place uuid and a TableSelectCallback, and shows them in the
 * activity's RecyclerView. A failure shows the message as a toast.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.adapter.WaiterTableAdapter
import com.belreto.en.RallaVikToDo.waiter.model.WaiterTable

class WaiterTableCallback(val activity: WaiterTableActivity) : CloudApi.ResultCallback {

    override fun onFinished(o: Any?) {
        activity.barProgress.progressDialog.dismiss()
        // Expects an ArrayList of WaiterTable.
        var responseArray = o as ArrayList<WaiterTable>
        // placeData must already be set, which PlaceSelectCallback does before calling loadTables.
        val adapter = WaiterTableAdapter(responseArray,activity.placeData!!.uuid,activity,TableSelectCallback(this))
        activity.recyclerView!!.adapter = adapter
    }

    override fun onFailed(s: String?) {
        activity.barProgress.progressDialog.dismiss()
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }

}
