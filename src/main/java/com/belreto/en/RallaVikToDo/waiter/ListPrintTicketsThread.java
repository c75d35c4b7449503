/*
 * Background thread that requests the print tickets for the list screen's place id and passes the
 * reply to a PlaceDataCallback built around it.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

public final class ListPrintTicketsThread extends Thread {
    final ListPrintTickets tickets;

    ListPrintTicketsThread(ListPrintTickets listPrintTickets) {
        this.tickets = listPrintTickets;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getPrintTickets(this.tickets.getPlaceId(), new PlaceDataCallback(this));
    }
}
