/*
 * Delivers a list of News to a ResultCallback and records each non-success path in Crashlytics as
 * an ApiException. A 2xx with a body calls onFinished with the list, and a 2xx without one calls
 * onFailed("Sin datos"). An error status calls onFailed with the error body's "message" or "". A
 * transport failure passes the throwable's message.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.tigres.model.News;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.List;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetInfoNewsAllCallback implements Callback<List<News>> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetInfoNewsAllCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<List<News>> call, Throwable t) {
        String logMessage = String.format("getInfoNewsAll: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The throwable's message goes to the listener as is and may be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<List<News>> call, Response<List<News>> response) {

        List<News> newsList = response.body();
        // Stays "" unless the error body parses and has a "message" key.
        String message = "";

        if (response.isSuccessful()) {

            // response.body() returns the same object already held in newsList, so this is a null
            // check on the list.
            if (response.body() != null) {
                // Logs the list's toString at error level before handing it over.
                Logger2.error("ListNewArray: " + newsList.toString());

                callback.onFinished(newsList);
            } else {
                // The log text uses the "getInfoNews" prefix, not "getInfoNewsAll".
                String logMessage = String.format("getInfoNews: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.warn(logMessage);
                callback.onFailed("Sin datos");
            }
        } else {
            try {
                // Error bodies like {"message":"Expired"} yield "Expired"; anything unreadable
                // keeps message empty.
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                message = jsonObject.getString("message");
            } catch (IOException | JSONException e) {
                Crashlytics.logException(e);
                Logger2.error(e.getMessage());
            }
            // The listener is told first; the Crashlytics and log entries that follow record the
            // same message text it received.
            callback.onFailed(message);
            String logMessage = String.format("getInfoNewsAll: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), message);
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
        }
    }
}
