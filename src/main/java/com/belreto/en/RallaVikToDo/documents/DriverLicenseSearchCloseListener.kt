/*
 * On close of ListDriverLicenseActivity's search view, hides textView, redraws recyclerView and
 * returns false so default clearing still happens.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class DriverLicenseSearchCloseListener(private val activity: ListDriverLicenseActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
