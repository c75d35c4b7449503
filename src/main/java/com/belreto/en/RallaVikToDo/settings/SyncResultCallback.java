/*
 * After a successful request, stores the main-menu flag as the inverse of the parent's enabled
 * value. A failure leaves the flag unchanged.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class SyncResultCallback implements CloudApi.ResultCallback {
    final PinConfirmCallback parent;

    SyncResultCallback(PinConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished(Object result) {
        if (!parent.enabled) {
            AppPreferences.setMainMenu(true);
        } else {
            AppPreferences.setMainMenu(false);
        }
    }

    @Override
    public void onFailed(String message) {

    }
}
