/*
 * A keyboard action listener for ActivationActivity's fourth input field that starts the
 * activation attempt when the editor action is triggered.
 */
package com.rallavik.license.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.resources.ViewIds;

final class EditorActivateListenerFour implements TextView.OnEditorActionListener {
    final ActivationActivity activity;

    @Override public final boolean onEditorAction(TextView view, int inputKey, KeyEvent key) {
        // IME_NULL, which is 0, also triggers activation. Returning true consumes the action, and
        // false passes it on for default handling.
        if(inputKey == ViewIds.rime4 || inputKey == EditorInfo.IME_NULL) {
            this.activity.attemptActivate();
            return true;
        } else {
            return false;
        }
    }

    EditorActivateListenerFour(ActivationActivity activity) {
        this.activity = activity;
    }
}
