/*
 * Handles the cloud result of the check-out started by a station request thread when nothing is
 * owed. The screen and business name are reached through parent.state.parent. On success it marks
 * the activity linked to the returned access code as completed, appends the business name, saves
 * it, posts the update, shows a toast and goes back. On failure it only shows the error.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AccessCode
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GateCheckOutCallback(private val parent: StationRequestThread) : CloudApi.ResultCallback {


    override fun onFailed(errorMsg: String?) {
        Toast.makeText(parent.state.parent.activity, errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        val checkoutCode = result as AccessCode

        // The lookup uses the access code that the check-in callback stored as the
        // previous-activity id.
        val activity = DatabaseHelper.getActivityTable().getByPreviousActivityId(checkoutCode.accessCode)
        activity!!.descriptionToShow=activity.descriptionToShow+"\n"+parent.state.parent.businessName
        activity.isCompleted=true
        activity.completitionDate=DateHelper.formatUtcIso(Date())
        activity.updatedAt = AppUtils.utcTimestampMinute()
        activity.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
        DatabaseHelper.getActivityTable().update(activity)
        // Posting happens after the update, so the event refers to the saved, completed row.
        EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID,activity.startDate))
        Toast.makeText(parent.state.parent.activity, "Vuelva pronto", Toast.LENGTH_SHORT).show()
        parent.state.parent.activity.onBackPressed()

    }
}
