/*
 * Opens CurpActivity's date picker for the textFexpedicion view, which must already be bound.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class CurpExpeditionClickListener(val activity: CurpActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val fec = activity.textFexpedicion!!
        activity.DialogDateTimePicker(fec)
    }
}
