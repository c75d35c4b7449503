/*
 * Opens the activity's date picker for the fecha view with type 0, the value DatePickedListener
 * treats as the expedition date.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

class DateFieldClickListener(val activity: RecetasMedicasActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val fec = activity.fecha!!
        activity.DialogDateTimePicker(fec, 0)
    }
}
