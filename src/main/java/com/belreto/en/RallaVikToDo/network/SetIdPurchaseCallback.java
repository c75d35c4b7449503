/*
 * Records a purchase id and tells a ResultCallback the result. A 2xx status calls onFinished with
 * the Void body. Other statuses call onFailed with the error body's "message" or the text of a
 * read or parse exception. Transport failures are also sent to Crashlytics.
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

class SetIdPurchaseCallback implements Callback<Void> {

  final CloudApi cloudApi;
  final CloudApi.ResultCallback callback;

  SetIdPurchaseCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
    this.cloudApi = cloudApi;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call<Void> call, Throwable t) {
    String logMessage = String.format("setIDPurchase: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    Logger2.error(logMessage);
    // Forwards the throwable's message, which may be null.
    callback.onFailed(t.getMessage());
  }

  @Override
  public void onResponse(Call<Void> call, Response<Void> response) {
    if (response.isSuccessful()) {
      // The reply type is Void, so the listener receives no payload here.
      callback.onFinished(response.body());
    } else {
      String errorBody="";
      try {
        // On a non-2xx status the JSON error body supplies the text, e.g. {"message":"Duplicate"}
        // gives "Duplicate".
        JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
        errorBody = jsonErrorBody.getString("message");

      } catch (IOException e) {
        e.printStackTrace();
        // If reading fails, the IOException text is what the listener sees.
        errorBody=e.getMessage();

      } catch (JSONException e) {
        e.printStackTrace();
        // Malformed JSON or a missing "message" key forwards the parser's text.
        errorBody=e.getMessage();
      }

      callback.onFailed(errorBody);
    }
  }
}
