/*
 * Forwards an untyped commerce-info body to a ResultCallback. The choice rests only on whether
 * Retrofit produced a body, not on the status code, and every failure reaches the listener as the
 * same "Error" text.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetCommerceInfoCallback implements Callback<Object> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetCommerceInfoCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        String logMessage = String.format("getCommerceInfo: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // Transport failures carry no detail to the listener; the throwable goes only to
        // Crashlytics and the log.
        callback.onFailed("Error");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

        // Retrofit leaves body() null for non-2xx statuses, so those fall to the else branch. A
        // 2xx with a null body does too, and both give the same "Error" as a transport failure.
        if (response.body() != null) {
            callback.onFinished(response.body());
        } else {
            callback.onFailed("Error");
        }
    }
}
