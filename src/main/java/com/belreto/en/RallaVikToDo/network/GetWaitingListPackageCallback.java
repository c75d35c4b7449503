/*
 * Requests a waiting-list package and hands the ResultStatus to a ResultCallback. A 2xx status is
 * only a success when the body's isSuccess() also returns true; a 2xx with success false fails
 * with the body's getMessage(). A non-2xx status fails with the error body's "message" field, or
 * "" when reading or parsing it fails. Transport failures pass the throwable's message. Each
 * failure is logged to Crashlytics and the local log.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.tigres.model.ResultStatus;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetWaitingListPackageCallback implements Callback<ResultStatus> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetWaitingListPackageCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResultStatus> call, Throwable t) {

        String logMessage = String.format("getWaitingListPackage: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The listener gets the throwable's message, which may be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {


        if (response.isSuccessful()) {
            // Two checks must both pass: HTTP status and the body's success flag. For example, 200
            // with success false calls onFailed.
            if (response.body().isSuccess()) {
                callback.onFinished(response.body());
            } else {
                String logMessage = String.format("getWaitingListPackage: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.warn(logMessage);
                // For a 2xx with success false the text comes from the body itself.
                callback.onFailed(response.body().getMessage());
            }
        } else {

            String message = "";
            try {
                // Parses the error body as JSON and takes its "message" key, e.g. {"message":"Sold
                // out"} gives "Sold out".
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                message = jsonObject.getString("message");
            } catch (IOException | JSONException e) {
                // The parse or read exception is logged, and message stays "" for the listener.
                Crashlytics.logException(e);
                Logger2.error(e.getMessage());
            }
            // onFailed fires before the ApiException and warning, which record the same message.
            callback.onFailed(message);

            String logMessage = String.format("getWaitingListPackage: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), message);
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
        }
    }
}
