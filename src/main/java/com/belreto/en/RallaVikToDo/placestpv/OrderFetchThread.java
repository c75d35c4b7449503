/*
 * Background thread that asks CloudApi for the name list of the saved orders group at the current
 * place id, passed as a string. OrderFetchCallback receives the result and sets it as the ticket
 * activity's selectedOrder.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class OrderFetchThread extends Thread {
    final TicketActivityLand activity;

    OrderFetchThread(TicketActivityLand ticketActivityLand) {
        this.activity = ticketActivityLand;
    }

    @Override
    public void run() {
        CloudApi.getInstance().fetchNameList(AppPreferences.getOrdersGroup(), String.valueOf(ReservationActivityLand.Companion.getPlaceId()), new OrderFetchCallback(this));
    }
}
