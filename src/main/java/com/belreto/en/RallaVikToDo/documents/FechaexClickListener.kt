/*
 * A click opens the activity's date-time picker for the fechaex view, passing 0 as its second
 * argument.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class FechaexClickListener(private val activity: OtrosActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.fechaex!!, 0)
    }
}
