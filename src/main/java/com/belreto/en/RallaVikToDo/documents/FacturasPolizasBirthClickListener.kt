/*
 * Opens the activity's date picker for the birth label with mode 2, which
 * FacturasPolizasDateListener handles in its else branch.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class FacturasPolizasBirthClickListener(private val activity: FacturasPolizasActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFnacimiento!!, 2)
    }

}
