/*
 * When the search view closes, hides the activity's text view and redraws the list.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class ListHealthInsuranceSearchCloseListener(private val activity: ListHealthInsuranceActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        // Returning false leaves the SearchView's default close behaviour, which clears the query
        // and collapses the view, in place.
        return false
    }
}
