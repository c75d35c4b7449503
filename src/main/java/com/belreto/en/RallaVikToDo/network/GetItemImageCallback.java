/*
 * Delivers a list of ItemImage to a ResultCallback, choosing by the presence of a body rather than
 * by status. A failure carries the error body's "message" when it can be read. Otherwise it
 * carries the text of the exception raised while reading or parsing, or "" when there is no error
 * body.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemImage;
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

class GetItemImageCallback implements Callback<ArrayList<ItemImage>> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callback;

    GetItemImageCallback(CloudApi cloudApi, CloudApi.ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ArrayList<ItemImage>> call, Throwable t) {
        String logMessage = String.format("getItemImage: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // Only this transport-failure path reports to Crashlytics; failures in onResponse do not.
        callback.onFailed(t.getMessage());

    }

    @Override
    public void onResponse(Call<ArrayList<ItemImage>> call, Response<ArrayList<ItemImage>> response) {
        // For non-2xx statuses Retrofit gives a null body, so they reach the else branch. So does
        // a 2xx with no body.
        if (response.body() != null) {
            callback.onFinished(response.body());
        } else {
            String errorBody = "";
            try {
                // A 2xx reply has no errorBody, so an empty 2xx reaches onFailed with "".
                if (response.errorBody() != null) {
                    JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
                    // For an error body of {"message":"Item missing"}, the listener receives "Item
                    // missing".
                    errorBody = jsonErrorBody.getString("message");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // If the stream cannot be read, the exception text replaces the server message.
                errorBody = e.getMessage();

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON, or JSON without the key, sends the parser's message instead.
                errorBody = e.getMessage();
            }
            callback.onFailed(errorBody);
        }
    }
}
