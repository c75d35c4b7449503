/*
 * Opens the activity's date picker for the expedition label with mode 0, the expedition branch of
 * DriverLicenseDateListener.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class DriverLicenseExpeditionClickListener(private val activity: DriverLicenseActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFexpedicion!!, 0)
    }

}
