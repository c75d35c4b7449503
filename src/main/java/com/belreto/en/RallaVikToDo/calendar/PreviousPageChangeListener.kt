package com.belreto.en.RallaVikToDo.calendar

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.ConstantsDate
import com.belreto.qbitsapp.todo.cams.R

internal class PreviousPageChangeListener(private val calendarActivity: CalendarGuesBook) : OnCalendarPageChangeListener {

    /**
     * Behaves the same as ForwardPageChangeListener: on a page change it fetches the "yyyyMM" month
     * data and that page's events, or shows the no-internet toast when offline.
     */
    override fun onChange() {
        if (AppUtils.isNetworkConnected(calendarActivity)) {
            val date = ConstantsDate.dateToString(calendarActivity.myCalendar!!.currentPageDate.time, "yyyyMM")
            calendarActivity.getData(date)
            calendarActivity.getEvents(calendarActivity.myCalendar!!.currentPageDate.time)
        } else {
            AppUtils2.showToast(calendarActivity, calendarActivity.resources.getString(R.string.no_internet))

        }
    }
}
