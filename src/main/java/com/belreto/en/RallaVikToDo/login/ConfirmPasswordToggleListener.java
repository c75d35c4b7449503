/*
 * Switches the confirm-password field between masked and plain text on each tap and swaps the eye
 * icon to match. It keeps the cursor at the end of the text. It reads and flips
 * ForgotPasswordActivity.showPass, the same flag PasswordToggleListener uses, so both fields share
 * one visibility state.
 */
package com.belreto.en.RallaVikToDo.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

final class ConfirmPasswordToggleListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    @Override
    public final void onClick(View v) {
        // A true flag means the text is currently visible, so this branch masks it again and shows
        // the hide icon.
        if (activity.showPass) {
            activity.confirmPassInput.setTransformationMethod(new PasswordTransformationMethod());
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the text.
            activity.confirmPassInput.setSelection(activity.confirmPassInput.getText().toString().length());
            activity.confirmPassView.setImageDrawable(null);
            activity.confirmPassView.setImageResource(R.drawable.ic_hide);
            activity.showPass = false;
        } else {
            activity.confirmPassInput.setTransformationMethod(null);
            activity.confirmPassInput.setSelection(activity.confirmPassInput.getText().toString().length());
            activity.confirmPassView.setImageDrawable(null);
            activity.confirmPassView.setImageResource(R.drawable.ic_show);
            activity.showPass = true;
        }

    }

    ConfirmPasswordToggleListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
}
