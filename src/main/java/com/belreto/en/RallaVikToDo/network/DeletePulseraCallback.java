/*
 * Turns the reply to a delete request into one ResultCallback call. A 2xx body whose message is
 * null counts as success and is handed over whole. These cases all end in onFailed: a 2xx body
 * carrying a message, a 2xx with no body, an error status, and a transport failure. The text
 * passed is the server's "message" where one can be read, and an empty string otherwise.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.events.MessageResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeletePulseraCallback implements Callback<MessageResponse> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    DeletePulseraCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        String logMessage = String.format("deletePulsera: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The listener gets an empty string, not the throwable's text; that text goes only to
        // Crashlytics and the log.
        callback.onFailed("");
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

        MessageResponse confirmResponse = response.body();
        String detail = "";

        if (response.isSuccessful()) {
            if (confirmResponse != null) {
                // A null message marks success. Any non-null message, even an empty one, is passed
                // on as the server's error text.
                if (confirmResponse.getMessage() == null) {
                    callback.onFinished(confirmResponse);

                } else callback.onFailed(confirmResponse.getMessage());
            } else {
                // A 2xx reply without a parsable body is reported as an empty-string failure.
                callback.onFailed("");
            }

        } else {
            try {
                // Reads the error stream and takes its "message" key, so an error body of
                // {"message":"X"} yields "X".
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                String message = jsonObject.getString("message");
                detail = message;
            } catch (IOException | JSONException e) {
                // Unreadable or non-JSON error bodies, and JSON without "message", leave detail
                // empty; onFailed below still runs.
                Crashlytics.logException(e);
                Logger2.error(e.getMessage());
            }
            callback.onFailed(detail);
        }
    }
}
