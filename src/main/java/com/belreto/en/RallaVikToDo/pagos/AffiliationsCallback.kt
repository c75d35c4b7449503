/*
 * Passes the affiliation list from the cloud call to RecargaActivity. Failures are shown to the
 * user, and the activity keeps whatever list it already had.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

class AffiliationsCallback(private val activity: RecargaActivity) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        activity.placeAffiliations = result as ArrayList<PlaceAffiliation>
    }

    override fun onFailed(errorMessage: String?) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }
}
