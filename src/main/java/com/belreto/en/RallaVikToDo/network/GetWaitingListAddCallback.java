/*
 * Adds an entry to a waiting list and reports the result to a ResultCallback. Success needs both a
 * 2xx status and isSuccess() true on the WaitingCombo body. A 2xx whose body says no fails with
 * the body's own message. An error status fails with the error body's "message" field, or "" if it
 * cannot be read. Each non-success path is also sent to Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingCombo;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetWaitingListAddCallback implements Callback<WaitingCombo> {

  final CloudApi cloudApi;
  final CloudApi.ResultCallback callback;

  GetWaitingListAddCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
    this.cloudApi = cloudApi;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call<WaitingCombo> call, Throwable t) {

    String logMessage = String.format("getWaitingListAdd: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    Logger2.error(logMessage);
    // The throwable's message goes to the listener as is and may be null.
    callback.onFailed(t.getMessage());
  }

  @Override
  public void onResponse(Call<WaitingCombo> call, Response<WaitingCombo> response) {

    if (response.isSuccessful()) {
      // A 200 with success false counts as a failure, so status alone is not enough.
      if (response.body().isSuccess()) {
        callback.onFinished(response.body());
      } else {
        String logMessage = String.format("getWaitingListAdd: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.warn(logMessage);
        // The server's explanation comes from the body's getMessage(), not from an error body.
        callback.onFailed(response.body().getMessage());
      }
    } else {

      String message = "";
      try {
        // Non-2xx replies carry their explanation in the error body, e.g. {"message":"Full"} gives
        // "Full".
        JSONObject jsonObject = new JSONObject(response.errorBody().string());
        message = jsonObject.getString("message");
      } catch (IOException | JSONException e) {
        // Read or parse problems go to Crashlytics themselves and leave message as "".
        Crashlytics.logException(e);
        Logger2.error(e.getMessage());
      }
      // The listener is notified before the logging below, which records the same message.
      callback.onFailed(message);

      String logMessage = String.format("getWaitingListAdd: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), message);
      Crashlytics.logException(new ApiException(logMessage));
      Logger2.warn(logMessage);
    }
  }

}
