/*
 * Saves the list returned by the server as JSON in app preferences through setJidsMesero. A
 * failure is ignored and leaves the stored value unchanged.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.application.AppPreferences;

import com.google.gson.Gson;

import java.util.List;

class TicketsSaveCallback implements CloudApi.ResultCallback {
    final TicketActivity activity;

    public void onFinished(Object obj) {
        List list = (List) obj;
        AppPreferences.setJidsMesero((new Gson()).toJson(list));

    }

    public void onFailed(String s) {
    }

    TicketsSaveCallback(TicketActivity ticketactivity) {
        activity = ticketactivity;
    }
}
