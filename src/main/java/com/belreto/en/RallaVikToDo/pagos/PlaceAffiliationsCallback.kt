package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

/**
 * Stores the place affiliations returned by CloudApi, while failures are shown to the user.
 */
class PlaceAffiliationsCallback internal constructor(private val activity: CreatePurseActivity) : CloudApi.ResultCallback {

    override fun onFinished(`object`: Any?) {
        // Unchecked cast, so a result that is not an ArrayList throws ClassCastException.
        activity.placeAffiliations = `object` as ArrayList<PlaceAffiliation>
    }

    override fun onFailed(error: String?) {
        activity.runOnUiThread { Toast.makeText(activity, error, Toast.LENGTH_LONG).show() }
    }
}
