/*
 * Handles the cloud result of the gate fare calculation. Both outcomes first dismiss the progress
 * dialog. A failure shows the error, and a success opens the check-out dialog for the returned
 * parking session.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession
import com.belreto.en.RallaVikToDo.gasstations.util.UtilBusiness
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation

class GateCalculatorCallback(val activity: BusinessActivity, val placeId: String, val businessName: String,val affiliations : ArrayList<PlaceAffiliation>,val paymentType: String, val devicePay: Device) : CloudApi.ResultCallback {

    override fun onFailed(errorMsg: String?) {
        activity.barProgress.dialog.dismiss()
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        activity.barProgress.dialog.dismiss()
        val parkingSession = result as ParkingSession
        // The listener keeps this callback so it can later reach the activity, affiliations,
        // payment type and device when the total is confirmed.
        UtilBusiness.dialogGateCheckOut(activity, parkingSession, GateAmountListener(this,parkingSession))

    }
}
