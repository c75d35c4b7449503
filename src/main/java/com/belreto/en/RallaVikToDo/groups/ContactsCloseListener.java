/*
 * When the search view closes, asks the contacts fragment's adapter to redraw its rows; returning
 * false leaves SearchView's default close behaviour in place.
 */
package com.belreto.en.RallaVikToDo.groups;

import androidx.appcompat.widget.SearchView;

class ContactsCloseListener implements SearchView.OnCloseListener {

    final ContactsFragmentList fragment;

    ContactsCloseListener(ContactsFragmentList fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.adapter.notifyDataSetChanged();
        return false;
    }
}
