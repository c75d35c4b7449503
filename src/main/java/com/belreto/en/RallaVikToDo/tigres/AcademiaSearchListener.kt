/*
 * Passes every text change and every submit to the AcademiaActivity adapter's filter, so the list
 * narrows as the user types; returning false keeps the SearchView's default handling.
 */
package com.belreto.en.RallaVikToDo.tigres

import androidx.appcompat.widget.SearchView

class AcademiaSearchListener(val activity:AcademiaActivity):SearchView.OnQueryTextListener {

    override fun onQueryTextChange(query: String): Boolean {
        activity.adapter!!.filter.filter(query)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        activity.adapter!!.filter.filter(query)
        return false
    }
}
