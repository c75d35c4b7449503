/*
 * Logs the outcome of an insert request without notifying anyone. Transport failures go to
 * Crashlytics and the error log. Any HTTP response, whatever its status, is only written to the
 * debug log.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InsertPoliceCallback implements Callback<Void> {

    final CloudApi cloudApi;

    InsertPoliceCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("insertPolice: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Error statuses are not told apart from success here; both produce just this debug line.
        Logger2.debug("onResponse: call = [" + call + "], response = [" + response + "]");
    }
}
