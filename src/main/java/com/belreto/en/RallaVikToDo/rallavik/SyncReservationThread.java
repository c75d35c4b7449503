package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Asks for the reservation history of the activity's place off the main thread; the answer comes
 * back as a ModelHolder event to historyReservas.
 */
class SyncReservationThread extends Thread {
    final HistoryReservasActivity activity;

    SyncReservationThread(HistoryReservasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing or non-numeric "placeId" extra throws NumberFormatException here.
        CloudApi.getInstance().getReservationHistory(Long.parseLong(activity.placeId));
    }
}
