/*
 * Handles the server reply carrying a table and its operators; both outcomes close progress. On
 * success it retitles, saves and shares the stored activity and posts an event, then creates
 * shared activities for the operators and, by scanMode, prompts for a QR scan or goes back.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup
import org.greenrobot.eventbus.EventBus

class JoinAccountCallback internal constructor(val waiter: ActionsWaiter) : CloudApi.ResultCallback {

    override fun onFailed(message: String) {
        waiter.progressHelper.progressDialog().dismiss()
        Toast.makeText(waiter, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any) {
        waiter.progressHelper.progressDialog().dismiss()
        val tableOperators = result as OrderGroup.TableOperators
        val activity = DatabaseHelper.getActivityTable().get(waiter.activityId)
        // A missing local activity skips the retitle, save, share and event, yet the success toast
        // and later steps still run.
        if (activity != null) {
            activity.title = "Mesa: " + tableOperators.tableName + " Grupo: " + waiter.groupId
            DatabaseHelper.getActivityTable().update(activity)
            ToDoSharing.shareToDoUpdate(waiter.activityId, false)
            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID, activity.startDate))
        }
        Toast.makeText(waiter, "Cambio exitoso", Toast.LENGTH_SHORT).show()

        if (tableOperators.operators != null) {
            // tableName must be set whenever operators are, or this throws.
            waiter.createSharedActivities(tableOperators.operators!!, tableOperators.tableName!!)
        }
        // Only mode 3 stays, awaiting confirmation via ScanPermissionResultCallback.
        if (waiter.scanMode == 3) {
            AppUtils2.showConfirmDialog(waiter, "Tome el Qr y presione aceptar", ScanPermissionResultCallback(this), false)
        } else {
            waiter.onBackPressed()
        }
    }
}
