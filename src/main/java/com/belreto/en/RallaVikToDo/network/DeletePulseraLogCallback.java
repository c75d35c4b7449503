/*
 * Handles the reply to a delete-log request the same way as the delete request. A 2xx
 * MessageResponse with a null message is success and goes to onFinished. Any other outcome calls
 * onFailed with the server's message, the error body's "message" field, or an empty string.
 * Transport failures are logged under the same "deletePulsera" prefix that DeletePulseraCallback
 * uses.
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

class DeletePulseraLogCallback implements Callback<MessageResponse> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    DeletePulseraLogCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        String logMessage = String.format("deletePulsera: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // Only Crashlytics and the error log see the throwable; the listener gets "".
        callback.onFailed("");
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

        MessageResponse messageResponse = response.body();
        String detail = "";

        if (response.isSuccessful()) {
            if (messageResponse != null) {
                // A null message field is the success signal; a message of any value, including
                // "", is treated as an error text.
                if (messageResponse.getMessage() == null) {
                    // The body is logged before delivery, and only on the success path.
                    Logger2.debug("Regreso: " + response.body());

                    callback.onFinished(messageResponse);

                } else {
                    callback.onFailed(messageResponse.getMessage());
                }

            } else {
                // A 2xx reply with no body is reported with an empty message.
                callback.onFailed("");
            }

        } else {

            try {

                // On an error status the error body is parsed as JSON. A body such as
                // {"message":"Not found"} gives "Not found" as detail.
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                String message = jsonObject.getString("message");
                detail = message;
            } catch (IOException | JSONException e) {
                // If reading or parsing fails, detail stays "" and the listener still gets exactly
                // one onFailed.
                Crashlytics.logException(e);
                Logger2.error(e.getMessage());
            }
            callback.onFailed(detail);
        }
    }
}
