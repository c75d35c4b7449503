/*
 * Ends RegisterActivity with RESULT_OK and returns the registered email and password to the caller
 * when the dialog button is pressed.
 */
package com.rallavik.license.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ReturnSignUpResultClick implements DialogInterface.OnClickListener {


    @Override public final void onClick(DialogInterface dialog, int which) {
        Intent resultIntent = new Intent();
        // The caller reads these values under the keys signUpUser and signUpPassword, so the keys
        // must match on both sides.
        resultIntent.putExtra("signUpUser", activity.email);
        resultIntent.putExtra("signUpPassword", activity.pass);

        // setResult must come before finish for the caller to receive this intent.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    ReturnSignUpResultClick(RegisterActivity activity) {
        this.activity = activity;
    }

    final RegisterActivity activity;
}
