/*
 * Sends a jid and reports the result to a ResultCallback. Any 2xx calls onFinished with the
 * untyped body, which may be null. Otherwise onFailed gets the error body's "Message" field or the
 * text of a read or parse exception. Transport failures are also sent to Crashlytics.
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

class SendJidCallback implements Callback<Object> {

  final CloudApi cloudApi;
  final CloudApi.ResultCallback callbackGeneric;

  SendJidCallback(CloudApi cloudApi, CloudApi.ResultCallback callbackGeneric) {
    this.cloudApi = cloudApi;
    this.callbackGeneric = callbackGeneric;
  }

  @Override
  public void onFailure(Call<Object> call, Throwable t) {
    String logMessage = String.format("sendJID: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    Logger2.error(logMessage);
    // The throwable's message is forwarded and may be null.
    callbackGeneric.onFailed(t.getMessage());
  }

  @Override
  public void onResponse(Call<Object> call, Response<Object> response) {

    if (response.isSuccessful()) {
      Logger2.debug("call = [" + response + "]");
      // The body is passed without a null check.
      callbackGeneric.onFinished(response.body());

    } else {
      String errorBody="";
      try {
        JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
        // The key is "Message" with a capital M. JSON keys are case-sensitive, so an error body
        // using lowercase "message" raises a JSONException, and that exception's text is what the
        // listener gets.
        errorBody = jsonErrorBody.getString("Message");

      } catch (IOException e) {
        e.printStackTrace();
        // A read failure forwards the IOException message.
        errorBody=e.getMessage();

      } catch (JSONException e) {
        e.printStackTrace();
        errorBody=e.getMessage();

      }
      callbackGeneric.onFailed(errorBody);
    }

  }
}
