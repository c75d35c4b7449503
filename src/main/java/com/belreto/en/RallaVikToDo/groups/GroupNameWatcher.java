/*
 * Enables the accept menu item of AddGroupActivity only while the group title field has text, and
 * copies each non-empty text into the activity's title. Clearing the field disables accept but
 * leaves the last non-empty title in place. The menu item must already be set before the first
 * text change.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.text.Editable;
import android.text.TextWatcher;

class GroupNameWatcher implements TextWatcher {

    final AddGroupActivity activity;

    GroupNameWatcher(AddGroupActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().isEmpty()) {
            activity.acceptMenuItem.setEnabled(false);
        } else {
            activity.title = s.toString();
            activity.acceptMenuItem.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
