/*
 * Reports a school request to a ResultCallback, judging success by an exact status of 200 plus the
 * body's operation flag. On success only the body's detail is handed over. Failures pass "Error",
 * the error body's "message", or the text of a read or parse exception. Nothing here reports to
 * Crashlytics.
 */
package com.belreto.en.RallaVikToDo.network;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belreto.en.RallaVikToDo.school.model.ApiResponse;

class SchoolResponseCallback implements Callback<ApiResponse> {

    final CloudApi cloudApi;
    final CloudApi.ResultCallback callbackGeneric;

    SchoolResponseCallback(CloudApi cloudApi, CloudApi.ResultCallback callbackGeneric) {
        this.cloudApi = cloudApi;
        this.callbackGeneric = callbackGeneric;
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // Logs only the throwable's message, not a full description.
        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
        callbackGeneric.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // The test is for exactly 200, so other 2xx codes such as 201 or 204 take the error
        // branch.
        if (response.code() == 200) {
            // A 200 whose body reports no success fails with the fixed text "Error".
            if (response.body().getOperationSuccessful()) {
                // Passes getDetail(), not the whole ApiResponse.
                callbackGeneric.onFinished(response.body().getDetail());
            } else {
                callbackGeneric.onFailed("Error");
            }
        } else {
            String errorBody="";
            try {
                // When there is no error body, errorBody stays "" and the listener gets an empty
                // message.
                if (response.errorBody() != null) {
                    JSONObject jsonErrorBody = new JSONObject(response.errorBody().string());
                    errorBody = jsonErrorBody.getString("message");
                }


            } catch (IOException e) {
                e.printStackTrace();
                // A read failure forwards the IOException message instead of a server text.
                errorBody=e.getMessage();

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing "message" key forwards the parser's message.
                errorBody=e.getMessage();
            }
            callbackGeneric.onFailed(errorBody);
        }
    }
}
