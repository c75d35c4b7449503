/*
 * Opens the activity's date picker for textFcaducida with type 1, the dateType that
 * SegMedicoDateCallback uses for endDate.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class SegMedicoExpiryClickListener(activity: SegMedicoActivity) : View.OnClickListener {
    private val activity: SegMedicoActivity

    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFcaducida!!, 1)
    }

    init {
        this.activity = activity
    }
}
