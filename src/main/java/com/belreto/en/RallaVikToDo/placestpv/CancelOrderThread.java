/*
 * Background thread whose run calls CloudApi.getNumberParticipantsGroup with the order and
 * activity ids given at construction. No callback is passed, so run ends as soon as that call
 * returns.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class CancelOrderThread extends Thread {
    final String activityId, orderId;
    final PagoReservacionLand pagoActivity;

    CancelOrderThread(PagoReservacionLand pagoReservacionLand, String orderId, String activityId) {
        this.pagoActivity = pagoReservacionLand;
        this.orderId = orderId;
        this.activityId = activityId;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getNumberParticipantsGroup(orderId, activityId);
    }
}
