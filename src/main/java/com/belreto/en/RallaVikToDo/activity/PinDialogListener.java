/*
 * Holds the two ids taken from a scanned URL path until the PIN dialog supplies an activity id,
 * then requests an activity ticket from the cloud API; ValetRegistrationCallback handles the
 * reply.
 */
package com.belreto.en.RallaVikToDo.activity;

import app.parking.dto.PlaceAccess;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class PinDialogListener implements UtilActivity.ActivityIdListener {
    final ScanResultHandler handler;
    final String firstPart;
    final String secondPart;

    PinDialogListener(ScanResultHandler handler, String firstPart, String secondPart){
        this.handler = handler;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }
    public void onActivityId( @NotNull String activityId) {
        // The two path ids and the activity id travel together in one PlaceAccess request.
        PlaceAccess placeAccess = new PlaceAccess(firstPart, secondPart, activityId);
        CloudApi.getInstance().getActivityTicket(placeAccess, new ValetRegistrationCallback(this));
    }
}
