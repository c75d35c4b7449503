/*
 * Completes the stored parking activity after a tap on the valet sheet. A tap proceeds only when
 * entry/exit mode is off, the sheet is not enabled and no delivery is pending. The activity for
 * the parking code must then have a priority of at least 1, or a toast is shown instead. The local
 * record is marked complete, saved and shared before the server request goes out, and
 * CloseCallback later hides the progress dialog.
 */
package com.belreto.en.RallaVikToDo.ui

import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import app.license.manager.LicenseManager
import org.greenrobot.eventbus.EventBus
import java.util.Date

class ValetCompleteClickListener(val fragment: BottomSheetDialogValetParking) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppPreferences.isEntryExit() && (!fragment.isEnabled() && !fragment.isPendingEntrega())) {
            val activity = DatabaseHelper.getActivityTable()
                .get(fragment.getParkingCode())
            if (activity.priority >= 1) {
                // This is set before the completed check, so later taps are ignored even when the
                // activity was already completed and nothing else ran.
                fragment.setPendingEntrega(true)
                if (!activity.isCompleted) {
                    activity.setCompleted(true)
                    activity.setCompletitionDate(DateHelper.formatUtcIso(Date()))
                    activity.updatedAt = AppUtils.utcTimestampMinute()
                    activity.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
                    DatabaseHelper.getActivityTable().update(activity)
                    ToDoSharing.shareToDoUpdate(activity.activityID, false)
                    UtilActivity.closedItemRestaurant(activity.activityID)
                    fragment.getBarProgress().show(fragment.activity, false)
                    // Sends the license alarm end time and the parking code. The local completion
                    // stays saved whatever the result, because on failure CloseCallback only hides
                    // the dialog.
                    CloudApi.getInstance()
                        .checkFinishTicket(
                            LicenseManager.getInstance().license.alarm.endTime.toString(),
                            fragment.getParkingCode(),
                            CloseCallback(this)
                        )

                    // Posted right after the request is sent, not after it returns.
                    EventBus.getDefault()
                        .post(ActivityUpdatedEvent(activity.activityID, activity.startDate))
                }
            } else {
                Toast.makeText(
                    fragment.context,
                    "Aun no solicitan el vehiculo",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
