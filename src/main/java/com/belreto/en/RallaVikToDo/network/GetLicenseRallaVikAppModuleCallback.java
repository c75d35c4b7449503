/*
 * Picks one entry from a list of UuidResponse and hands it to an ActionCallback. On a 2xx status,
 * the first item whose getUuid() equals the Integer 67 goes to onResult, or null if none matches.
 * Transport failures and error statuses call onDone instead, with no result, after logging to
 * Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.NonNull;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetLicenseRallaVikAppModuleCallback implements Callback<ArrayList<UuidResponse>> {

    final CloudApi cloudApi;
    /**
     * As used here, each reply leads to exactly one of onResult or onDone.
     */
    final CloudApi.ActionCallback callback;


    GetLicenseRallaVikAppModuleCallback(CloudApi cloudApi, CloudApi.ActionCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call<ArrayList<UuidResponse>> call, @NonNull Throwable t) {

        String logMessage = String.format("getLicenseRallaVikAppModule: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // A transport failure ends with onDone and no result.
        callback.onDone();
    }

    @Override
    public void onResponse(@NonNull Call<ArrayList<UuidResponse>> call, @NonNull Response<ArrayList<UuidResponse>> response) {

        if (response.isSuccessful()) {
            ArrayList<UuidResponse> uuidResponseArrayList = response.body();
            UuidResponse uuidResponse = null;

            // The list is scanned in order and the first match wins, so later items with the same
            // id are ignored.
            for (UuidResponse responseItem : uuidResponseArrayList) {
                // equals(67) autoboxes 67 to Integer. The test holds only when getUuid() returns
                // an object equal to that Integer; a Long or a String with the same digits does
                // not match.
                if (responseItem.getUuid().equals(67)) {
                    uuidResponse = responseItem;
                    break;
                }
            }

            // Receives null when no item matched, so onResult must accept null.
            callback.onResult(uuidResponse);
        } else {
            String logMessage = String.format("getLicenseRallaVikAppModule: onResponse: %1$s", AppUtils.describeResponse(response));
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
            callback.onDone();
        }


    }
}
