/*
 * Opens the activity's date picker for the expiry label with mode 1, the expiry branch of
 * FacturasPolizasDateListener.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class FacturasPolizasExpiryClickListener(private val activity: FacturasPolizasActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFcaducida!!, 1)
    }

}
