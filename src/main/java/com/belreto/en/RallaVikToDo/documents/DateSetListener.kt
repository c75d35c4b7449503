/*
 * Receives a date chosen through AppUtils2.DateCallback. It stores the date on the OtrosActivity
 * through the setter chosen by dateType and shows the formatted date in dateView.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.TextView
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

// dateType: 0 = expedition date, 1 = end date, otherwise birth date
internal class DateSetListener internal constructor(private val activity: OtrosActivity, private val dateType: Int, private val dateView: TextView) : AppUtils2.DateCallback {
    override fun onDateSelected(date: Date) {
        // The pattern is short weekday, short month, two-digit day and four-digit year in the
        // default locale. Every branch passes the formatted text through WordUtils.a before
        // showing it.
        val formatter = SimpleDateFormat("EE, MMM dd, yyyy")
        if (dateType == 0) {
            activity.expeditionDate = date
            dateView.text = WordUtils.capitalize(formatter.format(date))
        } else if (dateType == 1) {
            activity.endDate = date
            dateView.text = WordUtils.capitalize(formatter.format(date))
        }else{
            activity.brithDate = date
            dateView.text = WordUtils.capitalize(formatter.format(date))
        }

    }
}
