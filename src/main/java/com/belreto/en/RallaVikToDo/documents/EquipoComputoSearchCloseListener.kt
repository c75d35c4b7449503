/*
 * When the search closes, hides ListEquipoComputoActivity's no-results label and redraws its list.
 * Returning false keeps the SearchView's default close behavior.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

// Hides the "no results" label and refreshes the list when the search is closed
internal class EquipoComputoSearchCloseListener(private val activity: ListEquipoComputoActivity) : SearchView.OnCloseListener {

    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
