/*
 * A keyboard action listener for one of ActivationActivity's fields. It uses the rime3 check, the
 * same one as EditorActivateListenerThree.
 */
package com.rallavik.license.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.resources.ViewIds;

final class EditorActivateListenerThreeAlt implements TextView.OnEditorActionListener {
    final ActivationActivity activity;

    @Override public final boolean onEditorAction(TextView view, int inputKey, KeyEvent key) {
        // IME_NULL, which is 0, also triggers activation. Returning true consumes the action, and
        // false passes it on for default handling.
        if(inputKey == ViewIds.rime3 || inputKey == EditorInfo.IME_NULL) {
            this.activity.attemptActivate();
            return true;
        } else {
            return false;
        }
    }

    EditorActivateListenerThreeAlt(ActivationActivity activity) {
        this.activity = activity;
    }
}
