/*
 * Login button handler that shows the progress indicator first and then starts registration on
 * LoginActivity.
 */
package com.belreto.en.RallaVikToDo.login;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgress(true);
        activity.startRegistration();

    }
}
