/*
 * Fetches a single EmptyRecord and reports it to a ResultCallback. Success means a body exists.
 * Otherwise the listener gets the error body's "message" field, the text of a read or parse
 * exception, or "" when Retrofit gave no error body. Transport failures are also sent to
 * Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.rallavik.model.EmptyRecord;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetMenuUniqueCallback implements Callback<EmptyRecord> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetMenuUniqueCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<EmptyRecord> call, Throwable t) {
        String logMessage = String.format("getMenuUnique: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // Forwards the throwable's message, which may be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<EmptyRecord> call, Response<EmptyRecord> response) {

        EmptyRecord emptyRecord = response.body();

        // Retrofit yields a null body on non-2xx statuses, so they fall to the else branch. An
        // empty 2xx does too.
        if (emptyRecord != null) {
            callback.onFinished(emptyRecord);
        } else {
            String message = "";
            try {
                // A 2xx reply has no errorBody, so an empty 2xx reports "".
                if (response.errorBody() != null) {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    message = jsonObject.getString("message");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read replaces the server text with the IOException message.
                message=e.getMessage();

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing "message" key sends the JSONException message
                // instead.
                message=e.getMessage();

            }
            callback.onFailed(message);
        }

    }
}
