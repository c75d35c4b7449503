/*
 * Restores the add-contacts list to every available contact when the search view closes; returning
 * false keeps SearchView's default clearing and collapsing.
 */
package com.belreto.en.RallaVikToDo.groups;

import androidx.appcompat.widget.SearchView;

class AddContactsCloseListener implements SearchView.OnCloseListener {

    final AddContactsFragment fragment;

    AddContactsCloseListener(AddContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.adapter.refreshRoster(fragment.availableContacts);
        return false;
    }
}
