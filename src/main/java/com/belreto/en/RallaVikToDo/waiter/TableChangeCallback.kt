/*
 * Handles the reply to a table change. It hides the progress dialog, renames the stored activity
 * after the new table and group, saves and shares it, posts ActivityUpdatedEvent and leaves the
 * screen. A failure only hides the dialog and shows the message as a toast.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup
import org.greenrobot.eventbus.EventBus

class TableChangeCallback(val waiter: ActionsWaiter) : CloudApi.ResultCallback {

    override fun onFinished(result: Any) {
        waiter.progressHelper.progressDialog.dismiss()
        val tableOperators = (result as OrderGroup.TableOperators)
        var activity = DatabaseHelper.getActivityTable().get(waiter.activityId)
        // When the activity is missing from the local table, nothing is updated and the screen
        // stays open, yet the success toast still shows.
        if (activity != null) {
            // For example, tableName "5" with groupId "A" gives the title "Mesa: 5 Grupo: A".
            activity.title = "Mesa: " + tableOperators.tableName + " Grupo: " + waiter.groupId
            DatabaseHelper.getActivityTable().update(activity)
            ToDoSharing.shareToDoUpdate(waiter.activityId, false)
            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID, activity.startDate))
            waiter.onBackPressed()
        }
        Toast.makeText(waiter, "Cambio exitoso", Toast.LENGTH_SHORT).show()
    }

    override fun onFailed(message: String) {
        waiter.progressHelper.progressDialog.dismiss()
            Toast.makeText(waiter, message, Toast.LENGTH_SHORT).show()
        }
}
