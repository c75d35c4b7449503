/*
 * Applies a date chosen in a picker to SegMedicoActivity. The date is written to the given
 * TextView in the "EE, MMM dd, yyyy" pattern with each word capitalized. Depending on dateType, it
 * may first be stored as the activity's expeditionDate or endDate.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.TextView
import com.belreto.en.RallaVikToDo.utils.AppUtils
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

internal class SegMedicoDateCallback(activity: SegMedicoActivity, dateType: Int, dateView: TextView) : AppUtils.DateCallback {
    private val activity: SegMedicoActivity
    private val dateType: Int
    private val dateView: TextView

    // dateType 0 sets the expedition date, 1 the end date; any other value only shows the date
    override fun onDateSelected(date: Date) {
        // The pattern is rendered in the device's default locale; WordUtils.capitalize then
        // uppercases the first letter of every space-separated word, so lowercase day and month
        // names from that locale still appear capitalized.
        val format: SimpleDateFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        if (dateType == 0) {
            // The field is set before the label, so the stored date and the visible text agree
            // once this returns.
            activity.expeditionDate = date
            dateView.setText(WordUtils.capitalize(format.format(date)))
        } else if (dateType == 1) {
            activity.endDate = date
            dateView.setText(WordUtils.capitalize(format.format(date)))
        } else dateView.setText(WordUtils.capitalize(format.format(date)))
    }

    init {
        this.activity = activity
        this.dateType = dateType
        this.dateView = dateView
    }
}
