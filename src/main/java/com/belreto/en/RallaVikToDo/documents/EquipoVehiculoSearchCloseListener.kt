/*
 * When the search view closes, hides the activity's text view and has the list adapter redraw
 * every row.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

internal class EquipoVehiculoSearchCloseListener(private val activity: ListEquipoVehiculoActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        // Returning false keeps SearchView's default close behaviour.
        return false
    }
}
