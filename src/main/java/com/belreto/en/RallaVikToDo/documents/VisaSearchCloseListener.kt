/*
 * Hides ListVisaActivity's textView and redraws its list when search closes; false keeps
 * SearchView's usual clear-and-collapse behavior.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class VisaSearchCloseListener(private val activity: ListVisaActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
