/*
 * Relays the result of a password-change request to a CloudApi.ResultCallback. Each reply leads to
 * exactly one onFinished or onFailed call, and transport failures are also sent to Crashlytics and
 * the error log.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password change. The caller hears onFailed on a transport failure or an HTTP error status.
 */
class ChangePasswordCallback implements Callback<Void> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    ChangePasswordCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("changePassword: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The listener receives the throwable's own message, which can be null for exceptions
        // built without one.
        callback.onFailed(t.getMessage());
    }
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Logger2.debug("onResponse: call = [" + call + "], response = [" + response + "]");
        // The reply type is Void, so there is no payload to hand over. Success is judged by status
        // alone, and onFinished receives null.
        if (response.isSuccessful()) {
            callback.onFinished(null);
        } else {
            // The failure text comes from AppUtils.describeResponse on the whole response, not
            // from the error body.
            callback.onFailed(AppUtils.describeResponse(response));
        }
    }


}
