/*
 * Opens the activity's date picker for textFexpedicion with type 0, the dateType that
 * SegMedicoDateCallback uses for expeditionDate.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class SegMedicoExpeditionClickListener(activity: SegMedicoActivity) : View.OnClickListener {
    private val activity: SegMedicoActivity

    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFexpedicion!!, 0)
    }

    init {
        this.activity = activity
    }
}
