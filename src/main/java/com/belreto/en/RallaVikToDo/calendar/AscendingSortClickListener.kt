/*
 * Sorts the activity's list in place by booking date, earliest first, on click, then refreshes the
 * adapter and dims arriba to 0.3 alpha while abajo goes to full opacity.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.view.View
import android.widget.ImageView

import app.ui.ids.ViewIds
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar

import java.util.Collections
import java.util.Comparator

internal class AscendingSortClickListener(private val calendarActivity: CalendarGuesBook) : View.OnClickListener {

    override fun onClick(view: View) {
        Collections.sort(calendarActivity.list, object : Comparator<ContentCalendar.Content> {
            override fun compare(o1: ContentCalendar.Content, o2: ContentCalendar.Content): Int {

                // Equal dates, two nulls included, give 0 and keep their order in the stable sort;
                // otherwise both dates must be non-null for !!.
                return if (o1.bookingDate == o2.bookingDate) {
                    0
                } else {
                    if (o1.bookingDate!! < o2.bookingDate!!) -1 else 1
                }

            }
        })
        calendarActivity.adapter!!.notifyDataSetChanged()
        val arriba = calendarActivity.findViewById<ImageView>(ViewIds.arriba)
        arriba.alpha = 0.3f
        val abajo = calendarActivity.findViewById<ImageView>(ViewIds.abajo)
        abajo.alpha = 1f
    }
}
