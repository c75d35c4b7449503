/*
 * Closing ListPurseActivity's search hides its textView and redraws the list, returning false so
 * SearchView's default close still runs.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class PurseSearchCloseListener(private val activity: ListPurseActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
