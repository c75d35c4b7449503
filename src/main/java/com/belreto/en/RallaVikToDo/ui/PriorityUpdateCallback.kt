/*
 * Handles the check-in ticket result: failure hides the progress dialog and shows the server
 * message as a toast, while success saves the shared activity and closes the sheet.
 */
package com.belreto.en.RallaVikToDo.ui

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.network.CloudApi
import kotlin.jvm.internal.Ref

internal class PriorityUpdateCallback(
    val owner: ValetRequestClickListener,
    val activityRef: Ref.ObjectRef<Activity>
) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        owner.fragment.getBarProgress().getDialog().dismiss()
        Toast.makeText(owner.fragment.context, s, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(o: Any?) {
        owner.fragment.getBarProgress().getDialog().dismiss()
        // Priority 1 passes the priority >= 1 check that ValetCompleteClickListener needs before
        // it completes the activity.
        activityRef.element.priority = 1
        DatabaseHelper.getActivityTable().update(activityRef.element)
        owner.fragment.dismiss()
    }
}
