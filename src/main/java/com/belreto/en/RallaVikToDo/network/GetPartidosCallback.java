/*
 * Relays an untyped list of matches to a ResultCallback, deciding by status. Any 2xx calls
 * onFinished with whatever body came back. An error status calls onFailed with the error body's
 * "message" field, or "" if it cannot be read. Each error path is sent to Crashlytics.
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

class GetPartidosCallback implements Callback<Object> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetPartidosCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        String logMessage = String.format("getPartidos: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The throwable's message goes to the listener as is and may be null.
        callback.onFailed(t.getMessage());

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

        String message = "";

        if (response.isSuccessful()) {

            // The body is passed without a null check, so a 2xx with an empty body gives the
            // listener null.
            callback.onFinished(response.body());

        } else {
            try {
                // An error body like {"message":"Closed"} yields "Closed".
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                message = jsonObject.getString("message");
            } catch (IOException | JSONException e) {
                // Read or parse errors are reported themselves; message stays "".
                Crashlytics.logException(e);
                Logger2.error(e.getMessage());
            }
            // The listener is told before the ApiException and warning that record the same text.
            callback.onFailed(message);
            String logMessage = String.format("getPartidos: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), message);
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
        }

    }
}
