/*
 * Handles a coordinates callback by loading the owner's activity row from the local database,
 * writing the received value into it and saving the row back.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class AmountListener internal constructor(private val owner: ActionsWaiter) : UtilActivity.CoordinatesListener {

    override fun onCoordinates(mount: String, propina: String, value: Double) {
        val activity: Activity = DatabaseHelper.getActivityTable().get(owner.activityId)
        // Only value is used; for example 19.5 is stored as the text "19.5".
        activity.dependentActivityID = value.toString()
        DatabaseHelper.getActivityTable().update(activity)
    }
}
