/*
 * Receives the result of the server password change started by PasswordUpdateThread and acts on
 * that thread's activity. On success it saves the new password locally, shows a toast and leaves
 * the screen. On failure it only shows an error toast.
 */
package com.belreto.en.RallaVikToDo.activity

import android.widget.Toast

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.qbitsapp.todo.cams.R

internal class PasswordUpdateCallback(private val updateTask: PasswordUpdateThread) :
    CloudApi.ResultCallback {
    override fun onFinished(obj: Any) {
        // The new password is read again from the activity's field when the call succeeds; it is
        // not carried in the result object, which is ignored.
        DatabaseHelper.getExtraTable()
            .updatePassword(updateTask.acti.newpass!!.text.toString())
        Toast.makeText(
            updateTask.acti,
            updateTask.acti.resources.getString(R.string.pass_change),
            Toast.LENGTH_LONG
        ).show()
        updateTask.acti.onBackPressed()
    }

    override fun onFailed(message: String) {
        Toast.makeText(
            updateTask.acti,
            updateTask.acti.resources.getString(R.string.change_password_update_error),
            Toast.LENGTH_LONG
        ).show()
    }
}
