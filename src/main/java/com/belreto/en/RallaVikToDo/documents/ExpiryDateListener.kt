/*
 * Checks a date picked in CurpActivity and shows it in the TextView only when it is strictly
 * before the activity's todayDate.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.TextView
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

class ExpiryDateListener(val activity: CurpActivity, val dateView: TextView) : AppUtils2.DateCallback {
    override fun onDateSelected(date: Date) {

        val outputFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        if (date.before(activity.todayDate)) {
            dateView.text = WordUtils.capitalize(outputFormat.format(date))
        } else {
            activity.showMsg(activity.resources.getString(R.string.data_error_expired))
        }
    }

}
