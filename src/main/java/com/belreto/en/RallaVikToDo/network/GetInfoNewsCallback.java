/*
 * Delivers one page of news, a PagedNewsResponse, to a ResultCallback. A 2xx with a body calls
 * onFinished. Each failure path calls onFailed with the fixed text "Sin datos", whether it is a
 * transport failure, an empty 2xx or an error status. The three cases are told apart only in
 * Crashlytics and the log.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.tigres.model.PagedNewsResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetInfoNewsCallback implements Callback<PagedNewsResponse> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetInfoNewsCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<PagedNewsResponse> call, Throwable t) {
        String logMessage = String.format("getInfoNews: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);

        // The listener gets "Sin datos" rather than the throwable's message.
        callback.onFailed("Sin datos");
    }

    @Override
    public void onResponse(Call<PagedNewsResponse> call, Response<PagedNewsResponse> response) {
        PagedNewsResponse newsList = response.body();
        if (response.isSuccessful()) {
            // body() is the same object as newsList, so this checks the page for null.
            if (response.body() != null) {
                // The page's toString is written at error level before it is delivered.
                Logger2.error("ListNewArray: " + newsList.toString());
                callback.onFinished(newsList);
            } else {

                // A 2xx without a body is sent to Crashlytics as an ApiException and logged as a
                // warning.
                String logMessage = String.format("getInfoNews: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.warn(logMessage);

                callback.onFailed("Sin datos");
            }
        } else {
            // The error body is not parsed here; the response description goes to the logs, and
            // the listener gets only the fixed text.
            String logMessage = String.format("getInfoNews: onResponse: %1$s", AppUtils.describeResponse(response));
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
            callback.onFailed("Sin datos");

        }

    }
}
