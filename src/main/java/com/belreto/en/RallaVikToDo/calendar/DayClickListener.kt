/*
 * On a day tap, loads that day's events through the activity when a network connection exists;
 * offline, it only shows the no_internet string as a toast and loads nothing.
 */
package com.belreto.en.RallaVikToDo.calendar

import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

internal class DayClickListener(private val calendarActivity: CalendarGuesBook) : OnDayClickListener {

    override fun onDayClick(eventDay: EventDay) {
        if (AppUtils.isNetworkConnected(calendarActivity)) {
            calendarActivity.getEvents(eventDay.calendar.time)
        } else {
            AppUtils2.showToast(calendarActivity, calendarActivity.resources.getString(R.string.no_internet))

        }
    }
}
