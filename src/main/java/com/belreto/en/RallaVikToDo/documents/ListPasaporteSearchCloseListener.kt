/*
 * When the search view closes, hides the activity's text view and redraws the list.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class ListPasaporteSearchCloseListener(private val activity: ListPasaporteActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        // Returning false keeps the SearchView's default clearing and collapsing on close.
        return false
    }


}
