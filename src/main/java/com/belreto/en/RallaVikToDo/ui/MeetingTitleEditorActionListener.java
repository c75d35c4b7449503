/*
 * Handles the keyboard action on MeetingActivity's title field and checks that a title was
 * entered.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

class MeetingTitleEditorActionListener implements TextView.OnEditorActionListener {
    final MeetingActivity activity;

    MeetingTitleEditorActionListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the Go action is handled and consumed; returning false for any other action leaves
        // it to the system's default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                // The title is stored before the empty check, so submitting an empty field also
                // sets title to empty.
                activity.title = activity.titleInput.getText().toString();
                if (activity.title.isEmpty()) {
                    // An empty title shows the title hint as an error on the field and keeps the
                    // focus and keyboard.
                    activity.titleInput.setError(activity.resources.getString(R.string.hint_title));
                } else {
                    //Oculta el teclado y remueve el foco
                    AppUtils.hideKeyboard(activity.activityContext, activity.titleInput);
                    activity.titleInput.clearFocus();
                }
                return true;
            default:
                return false;
        }
    }
}
