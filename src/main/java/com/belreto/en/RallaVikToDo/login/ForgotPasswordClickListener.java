/*
 * Click handler that opens ForgotPasswordActivity only when the device reports a network
 * connection. When it does not, the handler shows a no-internet toast and turns off
 * LoginActivity's progress indicator. The online path logs an analytics event and stores a value
 * through LicenseManager before starting the new activity.
 */
package com.belreto.en.RallaVikToDo.login;

import android.content.Intent;
import android.view.View;

import app.license.manager.LicenseManager;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.ToastUtils;
import com.belreto.qbitsapp.todo.cams.R;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The connectivity check uses the clicked view's context, while the toast uses the
        // activity held by LoginActivity.
        if(!AppUtils.isNetworkConnected(v.getContext())) {
            ToastUtils.showToast(activity.activity, activity.resources.getString(R.string.no_internet));
            // Progress is hidden here so that no spinner is left showing when nothing is launched.
            activity.showProgress(false);
        } else {
            ApplicationSingleton.getInstance().logEvent("Recuperar Contrasena");
            LicenseManager.setStoredInt(67);
            final Intent forgotPasswordIntent = new Intent(activity.activity, ForgotPasswordActivity.class);
            activity.startActivity(forgotPasswordIntent);
        }
    }
}
