/*
 * Receives a date from the picker, stores it on RecetasMedicasActivity and shows it formatted in
 * the given TextView.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.TextView
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

class DatePickedListener(val activity: RecetasMedicasActivity, val dateType: Int, val dateView: TextView) : AppUtils2.DateCallback {
    override fun onDateSelected(date: Date) {

        val outputFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        // A dateType of 0 sets the expedition date; any other value sets the birth date through
        // setBrithDate.
        if (dateType == 0) {
            activity.expeditionDate = date
            dateView.text = WordUtils.capitalize(outputFormat.format(date))
        } else {
            activity.brithDate = date
            dateView.text = WordUtils.capitalize(outputFormat.format(date))
        }
    }
}
