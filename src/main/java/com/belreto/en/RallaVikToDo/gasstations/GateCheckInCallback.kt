/*
 * Finishes a gate check-in. After the progress dialog is dismissed, it creates a new local
 * activity for the place under a freshly generated id. It then reads that record back, stores the
 * returned access code as its previous-activity id, saves it and goes back, so a later check-out
 * can find the record by that code.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.gasstations.model.AccessCodeResponse
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class GateCheckInCallback(private val activity: BusinessActivity, private val description: String) : CloudApi.ResultCallback {

    override fun onFailed(errorMsg: String?) {
        activity.barProgress.dialog.dismiss()
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        activity.barProgress.dialog.dismiss()
        val accessCodeResponse = result as AccessCodeResponse
        val OperativePlaceActivity = HashMap<String, String>()
        val numbers = HashMap<String, String>()
        val numbersService = HashMap<String, String>()
        // The id is generated here so the record created by the helper can be read back by it
        // right after.
        val idActivity = AppUtils.randomUuid()
        UtilActivity.createActivityGeneric(activity.placeName, "47934E47-52AD-4B49-AB3F-CF7005837782", activity, OperativePlaceActivity, numbers, numbersService, idActivity, "1F93E47F-BB79-4E96-B735-6D6F1FAF2FE2", "", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", "$description\nPago de servicio a través de Q-Bits Pay", false)

        // This local val shadows the activity property, which is why the screen is reached through
        // this.activity below.
        val activity = DatabaseHelper.getActivityTable().get(idActivity)
        activity!!.previousActivityID = accessCodeResponse.accessCode
        DatabaseHelper.getActivityTable().update(activity)
        this.activity.onBackPressed()//regresar a la vista anterior
    }
}
