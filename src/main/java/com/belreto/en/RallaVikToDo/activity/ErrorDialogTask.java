/*
 * When showError is set, hides errorActivity's web view and asks it to display an "Application
 * Error" dialog whose message joins code and detail. For example, code 404 with detail "x" becomes
 * "404 (x)". When showError is false, run does nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import org.apache.cordova.CordovaActivity;

class ErrorDialogTask implements Runnable {
    final CordovaActivity activity;
    final WebViewCordovaActivity errorActivity;
    final String errorCode;
    final String errorDetail;
    final boolean showError;

    ErrorDialogTask(CordovaActivity cordovaActivity, boolean show_error, WebViewCordovaActivity error_activity, String error_code, String error_detail) {
        activity = cordovaActivity;
        showError = show_error;
        errorActivity = error_activity;
        errorCode = error_code;
        errorDetail = error_detail;
    }

    @Override
    public void run() {
        if (showError) {
            // GONE hides the web view and also removes it from layout.
            errorActivity.getAppView().getView().setVisibility(View.GONE);
            errorActivity.displayError("Application Error", this.errorCode + " (" + this.errorDetail + ")", "OK", showError);

        }
    }
}
