package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the save item only while the note title is not empty and stores each non-empty title.
 */
class TitleTextWatcher implements TextWatcher {
    final NotesActivity activity;

    TitleTextWatcher(NotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // saveMenuItem is null until the options menu is prepared.
        if (activity.saveMenuItem == null) {
            return;
        }
        if (s.toString().isEmpty()) {
            activity.saveMenuItem.setEnabled(false);
        } else {
            activity.titleText = s.toString();
            activity.saveMenuItem.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
