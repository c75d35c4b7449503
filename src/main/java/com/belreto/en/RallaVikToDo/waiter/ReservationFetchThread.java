/*
 * Background thread that posts the order receiver for the static reservation place id and the
 * stored order activity id. It passes no result callback, and the held activity is not read here.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

class ReservationFetchThread extends Thread {
    final TicketActivity activity;

    public void run() {
        CloudApi.getInstance().postOrderReceiver(ReservationActivity.placeId, AppPreferences.getOrderActivityId());
    }

    ReservationFetchThread(TicketActivity ticketactivity) {
        super();
        activity = ticketactivity;
    }
}
