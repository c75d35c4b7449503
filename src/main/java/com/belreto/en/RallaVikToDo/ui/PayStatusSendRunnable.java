package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPay;

/**
 * Requests pay status for the fragment's current payment with the given token.
 */
class PayStatusSendRunnable implements Runnable {
    final BottomsheetdialogFragment fragment;
    final String token;
    final StatusPay payStatus;

    PayStatusSendRunnable(BottomsheetdialogFragment fragment, String token, StatusPay payStatus) {
        this.fragment = fragment;
        this.token = token;
        this.payStatus = payStatus;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getStatusPay(token, fragment.payment.getPaymentId(), payStatus);
    }
}
