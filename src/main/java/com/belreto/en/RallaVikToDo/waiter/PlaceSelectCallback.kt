/*
 * On success, stores the fetched place on the table screen and loads its tables. On failure, hides
 * the progress dialog and shows the message as a toast.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.place

class PlaceSelectCallback(val activity: WaiterTableActivity, val placeId : String) : CloudApi.ResultCallback {

    override fun onFinished(o: Any?) {
        activity.placeData = o as place
        activity.loadTables(placeId)
    }

    override fun onFailed(s: String?) {
        activity.barProgress.progressDialog.dismiss()
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }

}
