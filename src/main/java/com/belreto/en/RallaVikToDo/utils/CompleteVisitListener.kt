/*
 * Click handler, shared through one companion instance, that marks the visit completed through
 * UtilActivity using activityId, activityIdPadre and false, then clears bitmapVisit and dismisses
 * the dialog.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View

internal class CompleteVisitListener : View.OnClickListener {

    override fun onClick(view: View) {
        UtilActivity.completedItemActivityItemVisit(
            UtilActivity.activityId,
            UtilActivity.activityIdPadre,
            false
        )
        UtilActivity.bitmapVisit = null
        UtilActivity.dialog!!.dismiss()
    }

    companion object {
        val instance = CompleteVisitListener()
    }
}
