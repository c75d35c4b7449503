package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Forwards a dialog result to RallaVikUtilities only when it succeeded, and a failed or cancelled
 * result is dropped.
 */
class CordovaDialogResultListener implements AppUtils2.ResultCallback {
    final WebViewCordovaActivity webActivity;

    CordovaDialogResultListener(WebViewCordovaActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void resultDialog(boolean success, String result) {
        if (success) {
            RallaVikUtilities.getInstance().sendValue(result);
        }
    }
}
