/*
 * A click opens the activity's date-time picker for the fechapi view, passing 1 as its second
 * argument.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class FechapiClickListener(private val activity: OtrosActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.fechapi!!, 1)
    }
}
