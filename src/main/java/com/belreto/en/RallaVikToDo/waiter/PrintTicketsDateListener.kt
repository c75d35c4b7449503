/*
 * Writes the date picked in the date picker into the PrintTickets date field, using the yyyy-MM-dd
 * pattern, so month and day are zero-padded. txtDate must be non-null.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.utils.AppUtils2
import java.text.SimpleDateFormat
import java.util.Date

// callback datepicker
internal class PrintTicketsDateListener(private val printTickets: PrintTickets) :
    AppUtils2.DateCallback
{
    override fun onDateSelected(date: Date)
    {
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        printTickets.txtDate!!.text = fmt.format(date)
    }
}
