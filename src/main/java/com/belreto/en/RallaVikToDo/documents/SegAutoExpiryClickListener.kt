package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class SegAutoExpiryClickListener(activity: SegAutoActivity) : View.OnClickListener {
    private val activity: SegAutoActivity

    /**
     * Type 2 makes the picker result set the end date.
     */
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFcaducida!!, 2)
    }

    init {
        this.activity = activity
    }
}
