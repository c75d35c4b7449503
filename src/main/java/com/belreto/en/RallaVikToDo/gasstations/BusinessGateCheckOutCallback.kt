/*
 * Completes a gate check-out once the cloud call returns an access code. It finds the stored
 * activity whose previous-activity id matches that code, appends the description, marks it
 * completed with fresh timestamps, saves it, posts the change on EventBus and leaves the screen. A
 * failed call only shows the error message as a toast.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.pagos.model.AccessCode
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import org.greenrobot.eventbus.EventBus
import java.util.Date

class BusinessGateCheckOutCallback(private val activity: BusinessActivity, private val description: String) : CloudApi.ResultCallback {

    override fun onFailed(errorMsg: String?) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        val checkoutCode=result as AccessCode
        // If no stored activity is linked to this code, nothing is saved or posted, and the screen
        // stays open.
        val previousActivity: Activity? = DatabaseHelper.getActivityTable().getByPreviousActivityId(checkoutCode.accessCode)
        if(previousActivity!=null) {
            // The description is added on a new line after the existing text rather than replacing
            // it.
            previousActivity.descriptionToShow=previousActivity.descriptionToShow+"\n"+description
            previousActivity.isCompleted= true
            previousActivity.completitionDate= DateHelper.formatUtcIso(Date())
            previousActivity.updatedAt = AppUtils.utcTimestampMinute()
            previousActivity.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
            DatabaseHelper.getActivityTable().update(previousActivity)
            // The event is posted only after the row is saved and carries the activity id and
            // start date.
            EventBus.getDefault().post(ActivityUpdatedEvent(previousActivity.activityID,previousActivity.startDate))
            Toast.makeText(activity, "Vuelva pronto", Toast.LENGTH_SHORT).show()
            activity.onBackPressed()
        }

    }
}
