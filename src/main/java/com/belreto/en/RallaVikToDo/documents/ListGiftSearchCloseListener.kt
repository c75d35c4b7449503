/*
 * Hides the activity's textView when the search view closes and refreshes the recycler's adapter;
 * returning false lets SearchView still run its default close behavior.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

internal class ListGiftSearchCloseListener(activity: ListGiftActivity) : SearchView.OnCloseListener {
    private val activity: ListGiftActivity

    override fun onClose(): Boolean {
        activity.textView!!.setVisibility(View.GONE)
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }

    init {
        this.activity = activity
    }
}
