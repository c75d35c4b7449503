/*
 * Switches the password field between masked and plain text on each tap and swaps its eye icon. It
 * keeps the cursor at the end of the text. It shares ForgotPasswordActivity.showPass with
 * ConfirmPasswordToggleListener, so one flag tracks both fields.
 */
package com.belreto.en.RallaVikToDo.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

final class PasswordToggleListener implements View.OnClickListener {

    final ForgotPasswordActivity activity;

    public final void onClick(View v) {
        if (activity.showPass) {
            activity.passInput.setTransformationMethod(new PasswordTransformationMethod());
            // Setting a transformation method resets the cursor, so it is placed back after the
            // last character.
            activity.passInput.setSelection(activity.passInput.getText().toString().length());
            activity.passView.setImageDrawable(null);
            activity.passView.setImageResource(R.drawable.ic_hide);
            activity.showPass = false;
        } else {
            activity.passInput.setTransformationMethod(null);
            activity.passInput.setSelection(activity.passInput.getText().toString().length());
            activity.passView.setImageDrawable(null);
            activity.passView.setImageResource(R.drawable.ic_show);
            activity.showPass = true;
        }
    }

    PasswordToggleListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
}
