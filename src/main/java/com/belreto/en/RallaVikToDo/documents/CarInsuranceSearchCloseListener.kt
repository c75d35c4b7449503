/*
 * When the search view closes, it hides the activity's textView and refreshes the recycler
 * adapter. Returning false keeps SearchView's default close behavior.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

internal class CarInsuranceSearchCloseListener(private val activity: ListCarInsuranceActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        this.activity.textView!!.setVisibility(View.GONE)
        this.activity.recyclerView!!.getAdapter()!!.notifyDataSetChanged()
        return false
    }
}
