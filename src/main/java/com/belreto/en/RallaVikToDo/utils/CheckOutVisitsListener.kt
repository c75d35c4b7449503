/*
 * Click handler, shared through one companion instance, that passes 2 to
 * UtilActivity.setCheckInOut for activityIdPadre and then activityId, clears bitmapVisit and
 * dismisses the shared dialog.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View

internal class CheckOutVisitsListener : View.OnClickListener {

    override fun onClick(view: View) {
        UtilActivity.setCheckInOut(
            UtilActivity.context!!,
            UtilActivity.activityIdPadre,
            2
        )
        UtilActivity.setCheckInOut(
            UtilActivity.context!!,
            UtilActivity.activityId,
            2
        )
        UtilActivity.bitmapVisit = null
        // Throws if the shared dialog is null, after both updates have already run.
        UtilActivity.dialog!!.dismiss()
    }

    companion object {
        val instance = CheckOutVisitsListener()
    }
}
