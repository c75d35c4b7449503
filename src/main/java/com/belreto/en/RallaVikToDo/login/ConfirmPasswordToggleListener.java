package com.belreto.en.RallaVikToDo.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Does the same as PasswordToggleListener but for the confirm field, and changes the same showPass
 * flag.
 */
final class ConfirmPasswordToggleListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    @Override
    public final void onClick(View v) {
        if (activity.showPass) {
            ForgotPasswordActivity.access$getConfirmPassInput$p(activity).setTransformationMethod(new PasswordTransformationMethod());
            // The cursor is kept at the end after the transformation changes.
            ForgotPasswordActivity.access$getConfirmPassInput$p(activity).setSelection(ForgotPasswordActivity.access$getConfirmPassInput$p(activity).getText().toString().length());
            ForgotPasswordActivity.access$getConfirmPassView$p(activity).setImageDrawable(null);
            ForgotPasswordActivity.access$getConfirmPassView$p(activity).setImageResource(R.drawable.ic_hide);
            activity.showPass = false;
        } else {
            ForgotPasswordActivity.access$getConfirmPassInput$p(activity).setTransformationMethod(null);
            ForgotPasswordActivity.access$getConfirmPassInput$p(activity).setSelection(ForgotPasswordActivity.access$getConfirmPassInput$p(activity).getText().toString().length());
            ForgotPasswordActivity.access$getConfirmPassView$p(activity).setImageDrawable(null);
            ForgotPasswordActivity.access$getConfirmPassView$p(activity).setImageResource(R.drawable.ic_show);
            activity.showPass = true;
        }

    }

    ConfirmPasswordToggleListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
}
