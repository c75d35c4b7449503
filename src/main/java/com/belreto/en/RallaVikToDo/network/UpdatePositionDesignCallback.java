/*
 * Saves a design position and reports to a ResultCallback. A 2xx status calls onFinished with an
 * empty string. Other statuses call onFailed with the error body's "message" or the text of a read
 * or parse exception. Transport failures also go to Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdatePositionDesignCallback implements Callback<Void> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    UpdatePositionDesignCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("updatePositionDesign: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The throwable's message is forwarded and may be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {

        if (response.isSuccessful()) {
            // Success passes "", not null, so listeners can treat the result as a string.
            callback.onFinished("");
        } else {
           String errorBody="";
            try {
                // A non-2xx error body like {"message":"Locked"} gives "Locked".
                JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
                errorBody = jsonErrorBody.getString("message");

            } catch (IOException e) {
                e.printStackTrace();
                // A read failure forwards the IOException message.
                errorBody=e.getMessage();

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing key forwards the parser's message.
                errorBody=e.getMessage();
            }

            callback.onFailed(errorBody);
        }
    }
}
