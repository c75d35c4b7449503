/*
 * On search close, hides the contacts list's textView and redraws its list; returning false lets
 * SearchView clear and collapse as usual.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View
import androidx.appcompat.widget.SearchView

class ContactsSearchCloseListener(private val contacts: ListCreditCardContacts) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        contacts.textView!!.visibility = View.GONE
        contacts.recyclerView!!.adapter!!.notifyDataSetChanged()
        return false
    }
}
