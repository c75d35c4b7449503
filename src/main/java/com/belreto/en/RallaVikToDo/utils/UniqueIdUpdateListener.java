package com.belreto.en.RallaVikToDo.utils;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import common.internal.logging.Logger2;

/**
 * Stores the unique ID once the server has taken it, so the same ID is not sent again.
 */
class UniqueIdUpdateListener implements CloudApi.ResultCallback {
    private final String uniqueId;

    UniqueIdUpdateListener(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void onFinished(Object result) {
        AppPreferences.setUniqueId(uniqueId);
    }

    @Override
    public void onFailed(String msg) {
        Logger2.error("UniqueIDManager: updateUniqueID: " + msg);
    }
}
