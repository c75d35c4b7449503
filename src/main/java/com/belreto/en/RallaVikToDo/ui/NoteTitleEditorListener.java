package com.belreto.en.RallaVikToDo.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Handles the keyboard Go action on the note title; other actions are not consumed.
 */
class NoteTitleEditorListener implements TextView.OnEditorActionListener {
    final NotesActivity activity;

    NoteTitleEditorListener(NotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        activity.titleText = activity.titleInput.getText().toString();
        // An empty title shows the same error as saveActivity; a valid one hides the keyboard.
        if (activity.titleText.isEmpty()) {
            activity.titleInput.setError(activity.getString(R.string.require_field));
        } else {
            AppUtils.hideKeyboard(activity, activity.titleInput);
            activity.titleInput.clearFocus();
        }
        return true;
    }
}
