/*
 * Runs CloudApi's getSubCategoriesChildren off the main thread, passing the reservation's numeric
 * code converted to a string and its text; the call's result is not handled here.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.events.CodeTextHolder;

class ReservationCancelThread extends Thread {

    final CodeTextHolder reservation;
    final ReservacionesActivity activity;

    ReservationCancelThread(ReservacionesActivity _a, CodeTextHolder r) {
        activity = _a;
        reservation = r;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getSubCategoriesChildren(String.valueOf(reservation.code), reservation.text);
    }
}
