/*
 * Dialog button handler for the active-session dialog. On any button press it clears the static
 * LoginActivity.loggingIn so that a new login can start.
 */
package com.belreto.en.RallaVikToDo.login;

import android.content.DialogInterface;

class ResetSessionDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.loggingIn = false;
    }

    ResetSessionDialogListener(LoginActivity activity) {
        this.activity = activity;
    }
}
