/*
 * Logs the result of a parking tip request without notifying anyone. Transport failures go to
 * Crashlytics and the error log, and a response writes an info line only when a body is present.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetValeParkingTipCallback implements Callback<Void> {

    final CloudApi cloudApi;

    SetValeParkingTipCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("setValeParkingTip: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        // No event or listener follows, so callers cannot observe the failure.
        Logger2.error(logMessage);

    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The status is not checked here; the only test is whether a body exists.
        if (response.body() != null) {
            Logger2.info("Valor: " + response.body());
        }
    }
}
