/*
 * Editor-action listener that turns the keyboard's Done action into a login attempt on the owning
 * LoginActivity.
 */
package com.belreto.en.RallaVikToDo.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    EnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Returning true consumes the Done action. Any other action id returns false, so the
        // editor's default handling still runs.
        if (id == EditorInfo.IME_ACTION_DONE) {
            activity.attemptLogin();
            return true;
        }
        return false;
    }
}
