/*
 * Handles the result of selecting a calendar content: items with no purchase id open
 * CalendarGuesBookDataItem with the content as JSON under "data", while items with a purchase id
 * first load that purchase and hand off to OtherServicesCallback, which reaches the activity
 * through calendarActivity.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.content.Intent

import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.google.gson.Gson

open class ContentSelectCallback internal constructor(internal val calendarActivity: CalendarGuesBook) : CloudApi.ResultCallback {

    override fun onFinished(result: Any?) {
        val content = result as ContentCalendar.Content
        if (content.purchaseId == null) {
            val intent = Intent(calendarActivity, CalendarGuesBookDataItem::class.java)
            intent.putExtra("data", Gson().toJson(content))
            calendarActivity.startActivity(intent)
        } else {
            // Content tied to a purchase: load the purchase before opening its details
            CloudApi.getInstance().getPosPurchase(
                LicenseManager.getInstance().license.alarm.serverId.toInt(),
                "" + content.purchaseId!!,
                OtherServicesCallback(this, content)
            )
        }
    }

    /**
     * Failures are ignored, so nothing opens and no message shows.
     */
    override fun onFailed(message: String?) {}
}
