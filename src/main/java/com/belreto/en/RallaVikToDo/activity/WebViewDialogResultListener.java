/*
 * Dialog callback for the Cordova web view activity that hands the entered text to the
 * RallaVikUtilities singleton through sendValue.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Forwards only successful dialog results to RallaVikUtilities.
 */
class WebViewDialogResultListener implements AppUtils2.ResultCallback {
    final WebViewCordovaActivity webActivity;

    WebViewDialogResultListener(WebViewCordovaActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void resultDialog(boolean success, String result) {
        // The result string reaches sendValue unchanged.
        if (success) {
            RallaVikUtilities.getInstance().sendValue(result);
        }
    }
}
