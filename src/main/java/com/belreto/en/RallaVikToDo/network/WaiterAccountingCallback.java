/*
 * Fetches a waiter's accounting entries and hands them to a ResultCallback. Any 2xx calls
 * onFinished with the list, which may be null. Other statuses call onFailed with the error body's
 * "message" or a read or parse exception's text. Nothing here reports to Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import java.io.IOException;
import java.util.List;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;

class WaiterAccountingCallback implements Callback<List<AccountingEntry>> {

  final CloudApi cloudApi;
  final CloudApi.ResultCallback callback;

  WaiterAccountingCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
    this.cloudApi = cloudApi;
    this.callback = callback;
  }
  @Override
  public void onFailure(Call<List<AccountingEntry>> call, Throwable t) {

    // Only the throwable's message is logged, with no full description.
    Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
    callback.onFailed(t.getMessage());
  }

  @Override
  public void onResponse(Call<List<AccountingEntry>> call, Response<List<AccountingEntry>> response) {

    if (response.isSuccessful()) {
      // The list is passed without a null check, so an empty 2xx gives the listener null.
      callback.onFinished(response.body());
    } else {
      String errorBody="";
      try {
        // On a non-2xx status, an error body such as {"message":"No shift"} gives "No shift".
        JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
        errorBody = jsonErrorBody.getString("message");


      } catch (IOException e) {
        e.printStackTrace();
        // A read failure forwards the IOException message instead.
        errorBody=e.getMessage();

      } catch (JSONException e) {
        e.printStackTrace();
        // Malformed JSON or a missing "message" key forwards the parser's message.
        errorBody=e.getMessage();
      }
      callback.onFailed(errorBody);
    }

  }

}
