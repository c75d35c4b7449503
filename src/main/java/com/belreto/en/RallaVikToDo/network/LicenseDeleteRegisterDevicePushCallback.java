/*
 * Logs the result of a push-registration delete request without notifying anyone. Transport
 * failures and error statuses go to Crashlytics and the log, while a 2xx reply only writes a debug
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

class LicenseDeleteRegisterDevicePushCallback implements Callback<Void> {

    final CloudApi cloudApi;


    LicenseDeleteRegisterDevicePushCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("licenseDeleteRegisterDevicePush: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        // Nothing else happens on failure; no listener or event exists here.
        Logger2.error(logMessage);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // One description of the response serves both the debug and the failure logs.
        String logMessage = String.format("licenseDeleteRegisterDevicePush: onResponse: %1$s", AppUtils.describeResponse(response));

        // Only non-2xx statuses are sent to Crashlytics; success is kept local.
        if (response.isSuccessful()) {
            Logger2.debug(logMessage);
        } else {
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
        }
    }
}
