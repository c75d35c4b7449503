/*
 * Logs the result of a coins update without notifying anyone. Transport failures and non-2xx
 * statuses are sent to Crashlytics and the log, and a 2xx reply leaves no trace.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetFlujoCoinsCallback implements Callback<Void> {

  final CloudApi cloudApi;

  SetFlujoCoinsCallback(CloudApi cloudApi) {
    this.cloudApi = cloudApi;
  }

  @Override
  public void onFailure(Call<Void> call, Throwable t) {
    String logMessage = String.format("setFlujoCoins: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    // No listener or event exists here, so the caller cannot observe failure.
    Logger2.error(logMessage);

  }

  @Override
  public void onResponse(Call<Void> call, Response<Void> response) {

    // Only statuses outside 200–299 produce a log entry.
    if (!response.isSuccessful()) {
      String logMessage = String.format("setFlujoCoins: onResponse: %1$s", AppUtils.describeResponse(response));
      Crashlytics.logException(new ApiException(logMessage));
      Logger2.warn(logMessage);
    }
  }
}
