/*
 * Callback for a CloudApi device-push request. onFailure2 logs that the login-status change
 * finished and stops the application's connection, while onError only logs a warning.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import common.internal.logging.Logger2;

class LoginStatusListener implements CloudApi.DevicePushCallback {
    final ConnectionManager connectionManager;

    LoginStatusListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void onFailure2() {
        Logger2.info("Change login status to false finished.");
        ApplicationSingleton.getInstance().stopConnection();
    }

    @Override
    public void onError() {
        Logger2.warn("Change login status to false failed.");
    }
}
