/*
 * On search close, hides the card list's textView and redraws its list; returning false keeps
 * SearchView's default clearing.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class SearchCloseListener(private val card: ListCreditCard) : SearchView.OnCloseListener{

    override fun onClose(): Boolean {
        card.textView!!.visibility = View.GONE
        card.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
