/*
 * Shows a picked date in the ticket list's date field.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.utils.AppUtils2
import java.text.SimpleDateFormat
import java.util.Date

internal class DatePickListener(private val tickets: ListPrintTickets) : AppUtils2.DateCallback {

    override fun onDateSelected(date: Date) {
        // txtDate must already be set, or this throws.
        tickets.txtDate!!.text = SimpleDateFormat("yyyy-MM-dd").format(date)
    }
}
