/*
 * Runs the cloud API's group participant-count request on a separate thread with the two strings
 * captured at construction; the call's return value is not used here.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class SendRequestThread extends Thread {

    final String firstValue, secondValue;
    final PagoReservacion reservation;

    SendRequestThread(PagoReservacion reservation, String firstValue, String secondValue) {
        this.reservation = reservation;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getNumberParticipantsGroup(firstValue, secondValue);
    }
}
