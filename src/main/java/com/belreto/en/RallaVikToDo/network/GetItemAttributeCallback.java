/*
 * Delivers a list of untyped item attributes to a ResultCallback. Success is judged by whether a
 * body exists, not by the status code. Failures pass the error body's "message" field, or the
 * message of the read or parse exception, and transport failures are also sent to Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.ArrayList;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetItemAttributeCallback implements Callback<ArrayList<Object>> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetItemAttributeCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
        String logMessage = String.format("getItemAtributte: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The throwable's message is forwarded as is and can be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<ArrayList<Object>> call, Response<ArrayList<Object>> response) {

        // Retrofit leaves body() null for non-2xx statuses, so this check also splits on status. A
        // 2xx with a null body lands in the else branch too.
        if (response.body() != null) {
            callback.onFinished(response.body());
        } else {
            String errorBody = "";
            try {
                // errorBody() is null on a 2xx reply, so an empty 2xx skips parsing and reports
                // "".
                if (response.errorBody() != null) {
                    JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
                    errorBody = jsonErrorBody.getString("message");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The listener gets the IOException's own message instead of a server text.
                errorBody = e.getMessage();

            } catch (JSONException e) {
                e.printStackTrace();
                // A non-JSON body, or JSON without "message", passes the JSONException's message
                // to the listener.
                errorBody = e.getMessage();
            }
            callback.onFailed(errorBody);
        }
    }
}
