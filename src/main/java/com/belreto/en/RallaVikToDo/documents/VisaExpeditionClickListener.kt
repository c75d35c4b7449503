/*
 * Opens the activity's date picker for the expedition label with mode 0, VisaDateListener's
 * expedition branch.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class VisaExpeditionClickListener(private val activity: VisaActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFexpedicion!!, 0)
    }

}
