/*
 * Passes the affiliation list from the cloud call to RecargaActivity. Failures are ignored, so the
 * activity keeps whatever list it already had.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

class AffiliationsCallback(private val activity: RecargaActivity) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        activity.placeAffiliations = result as ArrayList<PlaceAffiliation>
    }

    override fun onFailed(errorMessage: String?) {}
}
