/*
 * Opens the activity's date picker for the birth label with mode 2, the else branch of
 * VisaDateListener.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class VisaBirthClickListener(private val activity: VisaActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.DialogDateTimePicker(activity.textFnacimiento!!, 2)
    }

}
