package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;

/**
 * Sends the card payment off the UI thread; PaymentResultHandler handles the reply through this
 * thread's fragment.
 */
final class PaymentRequestThread extends Thread {

    final BottomsheetdialogPayFragment fragment;
    final String token;
    final String sessionId;
    final Payment payment;

    PaymentRequestThread(BottomsheetdialogPayFragment fragment, String token, String sessionId, Payment payment) {
        super();
        this.fragment = fragment;
        this.token = token;
        this.sessionId = sessionId;
        this.payment = payment;
    }

    @Override
    public void run() {
        CloudApi.getInstance().setPayment(token, sessionId, payment, new PaymentResultHandler(this));
    }
}
