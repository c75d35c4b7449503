/*
 * A keyboard action listener for one of ActivationActivity's input fields that starts the
 * activation attempt when the editor action is triggered.
 */
package com.rallavik.license.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.resources.ViewIds;

final class EditorActivateListenerOne implements TextView.OnEditorActionListener {
    final ActivationActivity activity;

    @Override public final boolean onEditorAction(TextView view, int inputKey, KeyEvent key) {
        // IME_NULL, which is 0, also triggers activation. Returning true marks the action as
        // handled, and returning false lets the default handling go ahead.
        if(inputKey == ViewIds.rime1 || inputKey == EditorInfo.IME_NULL) {
            this.activity.attemptActivate();
            return true;
        } else {
            return false;
        }
    }

    EditorActivateListenerOne(ActivationActivity activity) {
        this.activity = activity;
    }
}
