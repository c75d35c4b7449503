package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Fetches the place's tickets off the UI thread; the result goes to PlaceDataListener.
 */
public final class PrintTicketsThread extends Thread {
    final PrintTickets tickets;

    PrintTicketsThread(PrintTickets printTickets) {
        tickets = printTickets;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getTicketsByPlace(tickets.getPlaceId(), new PlaceDataListener(this));
    }
}
