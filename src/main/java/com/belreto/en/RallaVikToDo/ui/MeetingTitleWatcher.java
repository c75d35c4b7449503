/*
 * Keeps MeetingActivity's title and accept menu item in step with the title field while the user
 * types.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class MeetingTitleWatcher implements TextWatcher {
    final MeetingActivity activity;

    MeetingTitleWatcher(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Empty text disables accept and leaves title at its last non-empty value; any other
            // text is copied into title and enables accept.
            if (s.toString() == null || s.toString().equals ("") || s.toString().isEmpty()) {
                activity.acceptMenuItem.setEnabled(false);
            } else {
                activity.title = s.toString ();
                activity.acceptMenuItem.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
