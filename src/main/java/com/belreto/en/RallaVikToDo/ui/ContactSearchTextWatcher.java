/*
 * Feeds every change of the contact search field into the activity's contact filter, so the list
 * narrows as the user types.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchTextWatcher implements TextWatcher {
    final VisitasActivity activity;

    ContactSearchTextWatcher(VisitasActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter does its filtering on a worker thread and delivers the results later on
        // the main thread.
        activity.contactFilter.filter(s);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
