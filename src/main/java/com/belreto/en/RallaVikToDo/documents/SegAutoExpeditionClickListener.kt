package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class SegAutoExpeditionClickListener(activity: SegAutoActivity) : View.OnClickListener {
    private val activity: SegAutoActivity

    /**
     * Type 1 makes the picker result set the expedition date.
     */
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFexpedicion!!, 1)
    }

    init {
        this.activity = activity
    }
}
