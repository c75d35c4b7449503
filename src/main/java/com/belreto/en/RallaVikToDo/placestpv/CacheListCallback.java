/*
 * Stores a list returned by a CloudApi call in the activity's payments field and saves it as JSON
 * through AppPreferences.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.google.gson.Gson;

import java.util.List;

class CacheListCallback implements CloudApi.ResultCallback {
    final TicketActivityLand activity;
    CacheListCallback(TicketActivityLand parent) {
        activity=parent;
    }
    @Override
    public void onFinished(Object response) {
        // Unchecked cast, so the response must be a List. On failure, payments keeps its previous
        // value.
        activity.payments = (List)response;
        AppPreferences.setJidsMesero(new Gson().toJson(activity.payments));
    }
    @Override
    public void onFailed(String error) {}
}
