/*
 * Background thread that requests the name list for the stored orders group and for the
 * reservation place id converted to a string; RallavikModelCallback stores the result on the held
 * ticket activity.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

class ReservationLoadThread extends Thread {

    final TicketActivity activity;

    public void run() {
        CloudApi.getInstance().getNameList(AppPreferences.getOrdersGroup(), String.valueOf(ReservationActivity.placeId), new RallavikModelCallback(this));
    }

    ReservationLoadThread(TicketActivity ticketactivity) {
        super();
        activity = ticketactivity;
    }
}
