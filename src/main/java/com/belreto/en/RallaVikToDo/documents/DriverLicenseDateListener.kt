/*
 * Takes a date picked for a driver license form and stores it in the DriverLicenseActivity field
 * chosen by the mode set at construction. It then shows the date in the label the listener was
 * built with.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.TextView
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

class DriverLicenseDateListener(private val activity: DriverLicenseActivity, private val mode: Int, private val textView: TextView)
    : AppUtils2.DateCallback {
    override fun onDateSelected(date: Date) {
        // A new formatter is made on each call and uses the default locale's day and month
        // abbreviations; capitalize then upper-cases each word's first letter.
        val dateFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        // 0 = expedition date, 1 = expiry date, anything else only updates the label
        when (mode) {
            0 -> {
                activity.expeditionDate = date
                textView.text = WordUtils.capitalize(dateFormat.format(date))
            }
            1 -> {
                activity.endDate = date
                textView.text = WordUtils.capitalize(dateFormat.format(date))
            }
            else -> {
                textView.text = WordUtils.capitalize(dateFormat.format(date))
            }
        }
    }

}
