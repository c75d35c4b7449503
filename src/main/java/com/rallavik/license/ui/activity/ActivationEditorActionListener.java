/*
 * Lets a keyboard editor action start activation, so the user can submit from the text field
 * without tapping a button.
 */
package com.rallavik.license.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import app.resources.ViewIds;

final class ActivationEditorActionListener implements TextView.OnEditorActionListener {
    final ActivationActivity activity;

    @Override
    public final boolean onEditorAction(TextView textview, int id, KeyEvent keyevent) {
        // Both ViewIds.rime5 and an action id of 0 start activation and return true to consume the
        // event; any other id returns false and is left to default handling.
        if (id == ViewIds.rime5 || id == 0) {
            activity.attemptActivate();
            return true;
        }
        return false;
    }

    ActivationEditorActionListener(ActivationActivity activity) {
        super();
        this.activity = activity;
    }
}
