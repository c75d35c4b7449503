/*
 * Receives each outcome of a CloudApi login and updates LoginActivity to match. A record whose
 * alarm is non-null is saved through LicenseManager, and the returned record is handed to
 * ConnectRunnable on a new thread. Every other outcome hides the progress indicator. Depending on
 * the case it then shows an error, shows the active-session dialog, or opens CodeActivity.
 */
package com.belreto.en.RallaVikToDo.login;

import android.content.Intent;

import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.qbitsapp.todo.cams.R;
import com.rallavik.license.ui.activity.CodeActivity;
import common.internal.logging.Logger2;

class LoginResultCallback implements CloudApi.LoginCallback {
    final LoginActivity activity;
    final String message;

    LoginResultCallback(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onResult(ActivityRecord argActivityRecord) {
        // A record with a null alarm is rejected with the user-without-JID error string. In the
        // success branch, progress is left on because the background thread continues the work.
        if (argActivityRecord.getAlarm() != null) {
            final ActivityRecord temp_activityRecord = LicenseManager.getInstance().saveLicense(argActivityRecord);
            // ConnectRunnable receives this callback and the record returned by saveLicense, not
            // the incoming argument, and runs off the calling thread.
            new Thread(new ConnectRunnable(this, temp_activityRecord)).start();
        } else {
            activity.showProgress(false);
            activity.showError(activity.getString(R.string.login_message_user_without_jid_error));
        }
    }

    @Override
    public void onCancel() {
        Logger2.e("onNoLicenseFound");
        activity.showProgress(false);
        activity.showError(activity.getString(R.string.login_message_no_license_found));
        // Without a licence the user can activate one with an invitation code.
        activity.startActivity(new Intent(activity, CodeActivity.class));
    }

    @Override
    public void onError(String argErrMessage) {
        Logger2.e("onLoginFailedWithMessage");
        activity.showProgress(false);
        activity.showError(argErrMessage);
    }

    @Override
    public void onDone() {
        // Despite the method's name, this path is reported as a session error.
        Logger2.e("onLoginFailed");
        activity.showProgress(false);
        activity.showError(activity.getString(R.string.login_message_session_error));
    }

    @Override
    public void onMessage(String argError) {
        Logger2.e("onPreviousActiveSession");
        activity.showProgress(false);
        // Unlike onError, the message goes into the active-session dialog rather than the error
        // view.
        activity.showActiveSessionDialog(argError);
    }
}
