/*
 * Checks whether the user is valid and tells a CloudApi.AccessCallback. A 2xx status calls
 * onResult with the returned profile and true. A transport failure or an error status calls
 * onDone, and only the transport failure reaches Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.network.model.UserProfileData;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IsJidaValidUserCallback implements Callback<UserProfileData> {

    final CloudApi cloudApi;
    /**
     * As used here, each reply leads to exactly one of onResult or onDone.
     */
    final CloudApi.AccessCallback callback;


    IsJidaValidUserCallback(CloudApi cloudApi, CloudApi.AccessCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<UserProfileData> call, Throwable t) {
        String logMessage = String.format("isJIDAValidUser: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // A transport failure yields onDone with no profile.
        callback.onDone();
    }

    @Override
    public void onResponse(Call<UserProfileData> call, Response<UserProfileData> response) {

        if (response.isSuccessful()) {
            UserProfileData profile = response.body();
            // The flag is always true on this path, and the profile may be null if the 2xx reply
            // had no body.
            callback.onResult(profile, true);
            Logger2.debug("isJIDAValidUser:onResponse:isSuccessful:true");
        } else {
            Logger2.warn("isJIDAValidUser:onResponse:isSuccessful:false");
            // Error statuses are logged as a warning only and end with onDone.
            callback.onDone();
        }

    }
}
