/*
 * Looks up a place by UUID and publishes the outcome on the default EventBus. A PlaceByUUID body
 * is wrapped in a PlaceHolder. A transport failure posts PlaceUuidErrorEvent("Sin datos"). A reply
 * without a body posts the error body's "message" when it can be read and nothing otherwise.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.rallavik.events.PlaceHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.PlaceUuidErrorEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resolves a place by UUID and publishes either a PlaceHolder or a PlaceUuidErrorEvent.
 */
class PlaceUuidCallback implements Callback<PlaceByUUID> {

    /**
     * Kept from the creating CloudApi; neither method reads it.
     */
    final CloudApi cloudApi;

    PlaceUuidCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<PlaceByUUID> call, Throwable t) {
        String logMessage = String.format("placeUIID: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // Transport failures always produce this event with the fixed text.
        EventBus.getDefault().post(new PlaceUuidErrorEvent("Sin datos"));
    }

    @Override
    public void onResponse(Call<PlaceByUUID> call, Response<PlaceByUUID> response) {

        PlaceByUUID placeByUUID = response.body();

        // Non-2xx statuses leave the body null, so they fall to the else branch, as does an empty
        // 2xx.
        if (placeByUUID != null) {

            EventBus.getDefault().post(new PlaceHolder(placeByUUID));
        } else {
            JSONObject jsonObject = null;
            try {
                // An empty 2xx has no errorBody, so no event is posted at all.
                if (response.errorBody() != null) {
                    jsonObject = new JSONObject(response.errorBody().string());
                    // An error body such as {"message":"Unknown place"} posts an event with
                    // "Unknown place".
                    EventBus.getDefault().post(new PlaceUuidErrorEvent(jsonObject.getString("message")));
                }
            } catch (JSONException e) {
                // Unreadable or non-JSON error bodies, and JSON without "message", end here with a
                // stack trace and no event.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
