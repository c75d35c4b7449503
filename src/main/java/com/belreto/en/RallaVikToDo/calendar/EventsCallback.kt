/*
 * Receives calendar event results from CloudApi and redraws the markers on the activity's calendar
 * view, or toasts the failure message.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.widget.Toast
import com.applandeo.materialcalendarview.EventDay
import com.belreto.en.RallaVikToDo.calendar.model.CalendarList
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import java.util.Calendar

class EventsCallback(private val activity: CalendarGuesBook) : CloudApi.ResultCallback {



    override fun onFailed(s: String?) {
        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        try {

            // The result must be a List<CalendarList>. A wrong type or bad date throws into the
            // catch after the calendar was already cleared, leaving it without markers.
            var list = result as List<CalendarList>
            com.orhanobut.logger.Logger.d("events $list")
            activity.events.clear()
            activity.myCalendar!!.apply {
                this.setEvents(emptyList())
                for( l in list){
                    val calendar = Calendar.getInstance()
                   // Each date string is parsed as yyyy-MM-dd, so "2024-03-15" marks 15 March with
                   // the circle icon.
                   calendar.time = DateHelper.parseWithFormat(l.date, "yyyy-MM-dd")
                   activity.events.add( EventDay(calendar,R.drawable.ic_iconfinder_f_circle_128_308017))
                }
            }

            activity.myCalendar!!.apply {
                this.setEvents(activity.events)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
