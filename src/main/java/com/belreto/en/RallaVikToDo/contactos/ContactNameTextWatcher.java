/*
 * Keeps the activity's search button enabled only while the contact name field holds at least one
 * character; the before and after callbacks do nothing.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.text.Editable;
import android.text.TextWatcher;

class ContactNameTextWatcher implements TextWatcher {

    final SearchContactActivity searchContactActivity;

    ContactNameTextWatcher(SearchContactActivity searchContactActivity) {
        this.searchContactActivity = searchContactActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text enables the button, even though the search itself rejects names
        // shorter than three characters.
        if (s.length() > 0) {
            searchContactActivity.searchButton.setEnabled(true);
        } else {
            searchContactActivity.searchButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
