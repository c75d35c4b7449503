/*
 * Toggles whether the password field shows its text. The static LoginActivity.restartPending flag
 * holds the current state: true means the text is visible. Each click flips the transformation
 * method, the toggle icon and the flag together.
 */
package com.belreto.en.RallaVikToDo.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because the flag is static, every LoginActivity instance shares it and it outlives any
        // single instance.
        if(LoginActivity.restartPending) {
            activity.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the text. For example, eight characters give selection 8.
            activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
            activity.passwordToggle.setImageDrawable(null);
            activity.passwordToggle.setImageResource(R.drawable.ic_hide);
            LoginActivity.restartPending = false;
        } else {
            activity.passwordInput.setTransformationMethod(null);
            activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
            activity.passwordToggle.setImageDrawable(null);
            activity.passwordToggle.setImageResource(R.drawable.ic_show);
            LoginActivity.restartPending = true;
        }
    }
}
