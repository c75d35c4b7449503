/*
 * Opens the activity's date picker for the expiry label with mode 1, VisaDateListener's expiry
 * branch.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class VisaExpiryClickListener(private val activity: VisaActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFcaducida!!, 1)
    }

}
