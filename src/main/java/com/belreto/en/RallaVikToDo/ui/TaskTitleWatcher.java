/*
 * Keeps TaskActivity's title and save menu item in step with the title field as it changes.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class TaskTitleWatcher implements TextWatcher {
    final TaskActivity activity;

    TaskTitleWatcher(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables save without clearing title; non-empty text updates title.
        if (s.toString().isEmpty()) {
            activity.saveMenuItem.setEnabled(false);
        } else {
            activity.title = s.toString ();
            // In edit mode the save item is not enabled here, so typing leaves it as other code
            // set it.
            if (!activity.editMode) {
                activity.saveMenuItem.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
