/*
 * Runs CloudApi.fetchPlace for the given place id and coordinates on its own thread. The result
 * goes to a PlaceLoadCallback, which keeps this thread as its parent to reach the activity.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class PlaceLoadThread extends Thread {
    final ReservationActivity activity;
    final String placeId;
    final String coordinates;

    PlaceLoadThread(ReservationActivity reservationActivity, String placeId, String coordinates) {
        this.activity = reservationActivity;
        this.placeId = placeId;
        this.coordinates = coordinates;
    }

    @Override
    public void run() {
        CloudApi.getInstance().fetchPlace(this.placeId, this.coordinates, new PlaceLoadCallback(this));
    }
}
