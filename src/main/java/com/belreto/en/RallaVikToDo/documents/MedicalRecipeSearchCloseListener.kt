/*
 * For ListRecetasMedicas, closing search hides textView and refreshes recyclerView; false lets
 * SearchView still clear its text and collapse.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class MedicalRecipeSearchCloseListener(private val activity: ListRecetasMedicas) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        activity.textView!!.visibility = View.GONE
        activity.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
