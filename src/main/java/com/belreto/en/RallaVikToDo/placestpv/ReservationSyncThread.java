/*
 * Background thread that calls CloudApi.postOrderReceiver with the current place id and the stored
 * order activity id. No callback is passed, so the outcome isn't reported back to the activity.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class ReservationSyncThread extends Thread {
    final TicketActivityLand activity;

    ReservationSyncThread(TicketActivityLand ticketActivityLand) {
        this.activity = ticketActivityLand;
    }

    @Override
    public void run() {
        CloudApi.getInstance().postOrderReceiver(ReservationActivityLand.Companion.getPlaceId(), AppPreferences.getOrderActivityId());
    }
}
