/*
 * Fetches one match result and hands it to a ResultCallback. A 2xx with a body calls onFinished
 * with the MatchResult, and a 2xx without one calls onFailed(""). An error status calls onFailed
 * with the error body's "message" field, or "" if it cannot be read. Transport failures pass the
 * throwable's message. Every non-success path is also sent to Crashlytics as an ApiException or as
 * the parsing exception.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetInfoPartidoIndividualCallback implements Callback<MatchResult> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetInfoPartidoIndividualCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MatchResult> call, Throwable t) {
        String logMessage = String.format("getInfoPartidoIndividual: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The throwable's message is forwarded and may be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<MatchResult> call, Response<MatchResult> response) {

        // Default failure text, kept when the error body is unreadable or lacks "message".
        String message = "";

        if (response.isSuccessful()) {
            if (response.body() != null) {
                MatchResult valor = response.body();

                callback.onFinished(valor);
            } else {
                String logMessage = String.format("getInfoPartidoIndividual: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.warn(logMessage);
                // A 2xx without a body reports an empty string, not "Sin datos" as the news
                // callbacks do.
                callback.onFailed("");
            }
        } else {
            try {
                // An error body such as {"message":"No match"} sets message to "No match".
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                message = jsonObject.getString("message");
            } catch (IOException | JSONException e) {
                // Read and parse errors go to Crashlytics themselves; the listener then gets "".
                Crashlytics.logException(e);
                Logger2.error(e.getMessage());
            }
            // onFailed runs before the Crashlytics and warning entries, which record the same
            // text.
            callback.onFailed(message);
            String logMessage = String.format("getInfoPartidoIndividual: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), message);
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
        }
    }
}
