/*
 * Opens the activity's date-time picker for textFexpedicion with flag 0; the !! throws if that
 * field is still null.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class IneExpeditionClickListener(private val activity: IneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        this.activity.DialogDateTimePicker(this.activity.textFexpedicion!!, 0)
    }
}
