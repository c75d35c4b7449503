/*
 * Logs the result of a device-registration request without notifying anyone. Transport failures
 * and non-2xx statuses go to Crashlytics and the error log, and every response also gets a debug
 * line.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterDeviceCallback implements Callback<Void> {

    final CloudApi cloudApi;

    RegisterDeviceCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("registerDevice: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Written for every response, success or not, before the status is checked.
        Logger2.debug("onResponse() called with: call = [" + call + "], response = [" + response + "]");
        if (!response.isSuccessful()) {
            // The log text carries only the status code, e.g. "registerDevice: onResponse: HTTP
            // 500".
            String logMessage = String.format("registerDevice: onResponse: HTTP %1$d", response.code());
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.error(logMessage);
        }
    }
}
