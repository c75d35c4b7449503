/*
 * Takes a date picked on FacturasPolizasActivity and stores it in one of three activity date
 * fields, chosen by the mode set at construction. It then writes the formatted date to the given
 * label; mode 2, passed by the birth click listener, lands in the else branch.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.TextView
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

class FacturasPolizasDateListener(private val activity: FacturasPolizasActivity, private val mode: Int, private val textView: TextView)
    : AppUtils2.DateCallback {
    override fun onDateSelected(date: Date) {
        // The formatter renders default-locale abbreviations, and capitalize upper-cases each
        // word's first letter, so lower-case locale abbreviations still start with a capital.
        val dateFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        // 0 = expedition date, 1 = expiry date, anything else = birth date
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
                activity.brithDate = date
                textView.text = WordUtils.capitalize(dateFormat.format(date))
            }
        }
    }

}
