/*
 * Delivers a list of NewsContent to a ResultCallback. Every failure path sends the same "Sin
 * datos" text, so listeners cannot tell a transport failure, a missing body and an error status
 * apart. Crashlytics and the log keep the three cases distinct by their messages.
 */
package com.belreto.en.RallaVikToDo.network;

import android.util.Log;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.tigres.model.NewsContent;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.List;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetInfoNewsAllContentCallback implements Callback<List<NewsContent>> {

  final CloudApi cloudApi;
  final CloudApi.ResultCallback callback;

  GetInfoNewsAllContentCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
    this.cloudApi = cloudApi;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call<List<NewsContent>> call, Throwable t) {
    // Uses the "getInfoNewsAll" prefix, the same one GetInfoNewsAllCallback logs under.
    String logMessage = String.format("getInfoNewsAll: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    Logger2.error(logMessage);

    callback.onFailed("Sin datos");
  }

  @Override
  public void onResponse(Call<List<NewsContent>> call, Response<List<NewsContent>> response) {
    // Logs the body with android.util.Log under tag "as" before any check, so an error status
    // prints "Valores: null".
    Log.d("as","Valores: "+response.body());
    List<NewsContent> newsList = response.body();
    if (response.isSuccessful()) {
      // A 2xx with no body is logged as "Response without body" and reported as a failure.
      if (response.body() != null) {


        callback.onFinished(newsList);
      } else {
        String logMessage = String.format("getInfoNewsAll: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.warn(logMessage);

        callback.onFailed("Sin datos");
      }
    } else {
      // On an error status the error body is not read; only the description of the response is
      // logged, and the listener gets the fixed text.
      String logMessage = String.format("getInfoNewsAll: onResponse: %1$s", AppUtils.describeResponse(response));
      Crashlytics.logException(new ApiException(logMessage));
      Logger2.warn(logMessage);
      callback.onFailed("Sin datos");
    }
  }
}
