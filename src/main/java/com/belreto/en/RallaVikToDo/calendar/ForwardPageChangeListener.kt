/*
 * When the calendar moves to another page and a network connection exists, requests the month's
 * data and that page's events from the activity; offline, it only shows the no_internet toast.
 */
package com.belreto.en.RallaVikToDo.calendar

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.ConstantsDate
import com.belreto.qbitsapp.todo.cams.R

internal class ForwardPageChangeListener(private val calendarActivity: CalendarGuesBook) : OnCalendarPageChangeListener {

    override fun onChange() {
        if (AppUtils.isNetworkConnected(calendarActivity)) {
            // The page date becomes a four-digit year followed by a two-digit month, which is
            // passed to getData.
            val date = ConstantsDate.dateToString(calendarActivity.myCalendar!!.currentPageDate.time, "yyyyMM")
            calendarActivity.getData(date)
            calendarActivity.getEvents(calendarActivity.myCalendar!!.currentPageDate.time)
        } else {
            AppUtils2.showToast(calendarActivity, calendarActivity.resources.getString(R.string.no_internet))

        }
    }
}
