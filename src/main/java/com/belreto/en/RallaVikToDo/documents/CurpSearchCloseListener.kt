/*
 * Same close handling for ListCurpActivity: hide textView, redraw recyclerView, return false to
 * keep SearchView's own clearing.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class CurpSearchCloseListener(private val activity: ListCurpActivity) : SearchView.OnCloseListener{
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
