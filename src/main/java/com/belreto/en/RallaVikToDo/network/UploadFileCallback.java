/*
 * Uploads a file and reports to a ResultCallback. Success means Retrofit produced a body, which is
 * handed over untyped. Otherwise onFailed gets the error body's "message", the text of a parse or
 * read exception, or "" when there is no error body. Only transport failures are sent to
 * Crashlytics.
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

class UploadFileCallback implements Callback<Object> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    UploadFileCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {

        String logMessage = String.format("uploadFile: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);

        // The throwable's message goes to the listener as is and may be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

        // Non-2xx statuses give a null body and reach the else branch, as does an empty 2xx.
        if (response.body() != null) {

            callback.onFinished(response.body());
        } else {

            String errorBody="";
            try {
                // A 2xx reply has no errorBody, so an empty 2xx reports "".
                if (response.errorBody() != null) {
                    JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
                    errorBody = jsonErrorBody.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing "message" key forwards the parser's text.
                errorBody=e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read forwards the IOException message.
                errorBody=e.getMessage();
            }
            callback.onFailed(errorBody);
        }
    }


}
