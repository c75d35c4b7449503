/*
 * Receives the reply to the payment token request and starts card selection once a token arrives.
 * Both outcomes clear the activity's loading flag. A token builds a TokenChargeCallback with this
 * object as its owner, which later reads the activity, affiliations, device and parking session
 * from the public fields here.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession
import com.belreto.en.RallaVikToDo.gasstations.util.UtilBusiness
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

/**
 * clientName, location and cardPayEnabled are used only to start searchCardPay, while the public
 * fields are read later by TokenChargeCallback.
 */
class TokenRequestCallback(
    val activity: BusinessActivity,
    private val clientName: String,
    val placeAffiliations: ArrayList<PlaceAffiliation>,
    private val location: String,
    val calculatorKind: Device,
    private val cardPayEnabled: Boolean,
    val calculator: ParkingSession
) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        activity.isLoading = false
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        activity.isLoading = false
        val token = result as Token
        UtilBusiness.searchCardPay(
            activity, clientName,
            placeAffiliations,
            location, calculatorKind,
            cardPayEnabled, TokenChargeCallback(
                this, token
            )
        )
    }
}
