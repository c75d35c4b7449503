/*
 * Shared click handler that dismisses UtilActivity's dialog and then clears the stored visit
 * bitmap.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View

internal class DismissVisitListener : View.OnClickListener {

    override fun onClick(view: View) {
        UtilActivity.dialog!!.dismiss()
        UtilActivity.bitmapVisit = null
    }

    companion object {
        val instance = DismissVisitListener()
    }
}
