/*
 * Fetches a PlaceAffiliation and reports it to a ResultCallback. Success means Retrofit produced a
 * body. Otherwise the listener receives the error body's "message" field, the message of a read or
 * parse exception, or "" when there is no error body. Only transport failures are sent to
 * Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetPlaceAffiliationCallback implements Callback<PlaceAffiliation> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetPlaceAffiliationCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<PlaceAffiliation> call, Throwable t) {
        String logMessage = String.format("getPlaceAffiliation: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);

        // Passes the throwable's own message, which may be null.
        callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<PlaceAffiliation> call, Response<PlaceAffiliation> response) {

        PlaceAffiliation placeAffiliation = response.body();

        // Non-2xx statuses leave the body null and so reach the else branch, as does an empty 2xx.
        if (placeAffiliation != null) {
            // response.body() returns the same object as placeAffiliation.
            callback.onFinished(response.body());

        } else {

            String message="";
            try {

                // An empty 2xx has no errorBody, so the listener gets "".
                if (response.errorBody() != null) {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    message = jsonObject.getString("message");
                }

            } catch (IOException e) {
                e.printStackTrace();
                // The IOException text takes the place of a server message.
                message=e.getMessage();

            } catch (JSONException e) {
                e.printStackTrace();

                // Malformed JSON or a missing "message" key passes the parser's text instead.
                message=e.getMessage();

            }
            callback.onFailed(message);
        }

    }
}
