/*
 * Logs the result of a push notification send without notifying anyone. Transport failures go to
 * Crashlytics and the error log, and any HTTP response only writes a debug line.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendPushNotificationCallback implements Callback<Void> {

    final CloudApi cloudApi;

    SendPushNotificationCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("sendPushNotification: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);

    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Error statuses and success both end with just this line; nothing marks an error status.
        Logger2.debug("onResponse: call = [" + call + "], response = [" + response + "]");
    }
}
