/*
 * Dialog button handler that closes the ForgotPasswordActivity it was created with, whichever
 * button was pressed.
 */
package com.belreto.en.RallaVikToDo.login;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final ForgotPasswordActivity activity;

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

    FinishOnClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
}
