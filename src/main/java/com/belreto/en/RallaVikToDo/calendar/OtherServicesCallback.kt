/*
 * Receives the purchase loaded for a selected content and, when it has items, opens
 * CalendarGuesBookData with the content under "data" and the purchase under "pos", both as JSON;
 * an empty purchase or a failure only shows a short toast.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.content.Intent
import android.widget.Toast

import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.data.Purchase
import com.google.gson.Gson

class OtherServicesCallback internal constructor(private val parent: ContentSelectCallback, val content: ContentCalendar.Content) :
    CloudApi.ResultCallback {

    override fun onFinished(result: Any) {
        val purchase = result as Purchase
        if (purchase.items.size > 0) {
            val intent = Intent(parent.calendarActivity, CalendarGuesBookData::class.java)
            intent.putExtra("data", Gson().toJson(content))
            intent.putExtra("pos", Gson().toJson(purchase))
            parent.calendarActivity.startActivity(intent)

        } else {
            Toast.makeText(parent.calendarActivity, "No tienes otros servicios", Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * The failure message from CloudApi is shown as is.
     */
    override fun onFailed(message: String) {
        Toast.makeText(parent.calendarActivity, message, Toast.LENGTH_SHORT).show()
    }
}
