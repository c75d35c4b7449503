/*
 * Click handler for IncidenciasActivity's save button. It checks the network first, then the
 * activity's data validation, then the activity's isSaving flag. It also disables the button, so
 * repeated taps start only one save.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.view.View
import android.widget.Button
import android.widget.Toast
import com.belreto.qbitsapp.todo.cams.R
import com.rallavik.license.utils.ValidationUtils

internal class SaveClickListener(
        private val activity: IncidenciasActivity,
        private val saveButton: Button
) : View.OnClickListener {

    override fun onClick(view: View) {

        // When offline, a tap only shows a long toast and changes nothing.
        if (!ValidationUtils.isNetworkAvailable(view.context)) {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show()
            return
        }

        if (!activity.isDataValid()) return

        if (!activity.isSaving) {
            saveButton.isEnabled = false
            activity.isSaving = true
            activity.save()
        }
    }
}
