/*
 * Sorts the activity's list in place by booking date, latest first, on click, refreshes the
 * adapter and dims the abajo image while arriba returns to full opacity.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.view.View
import android.widget.ImageView

import app.ui.ids.ViewIds
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar

import java.util.Collections
import java.util.Comparator

internal class DescendingSortClickListener(private val calendarActivity: CalendarGuesBook) : View.OnClickListener {

    override fun onClick(view: View) {
        Collections.sort(calendarActivity.list, object : Comparator<ContentCalendar.Content> {
            override fun compare(o1: ContentCalendar.Content, o2: ContentCalendar.Content): Int {

                return if (o1.bookingDate == o2.bookingDate) {
                    0
                } else if (o1.bookingDate!! > o2.bookingDate!!) {
                    -1
                } else {
                    1
                }

            }
        })
        calendarActivity.adapter!!.notifyDataSetChanged()
        // Local names are swapped: arriba holds ViewIds.abajo.
        val arriba = calendarActivity.findViewById<ImageView>(ViewIds.abajo)
        arriba.setAlpha(.3f)
        val abajo = calendarActivity.findViewById<ImageView>(ViewIds.arriba)
        abajo.setAlpha(1f)

    }
}
