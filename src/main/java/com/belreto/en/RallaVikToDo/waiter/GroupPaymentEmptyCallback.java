package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Callback for the remote group payment request; both outcomes are ignored, so the screen is not
 * refreshed from here.
 */
class GroupPaymentEmptyCallback implements CloudApi.ResultCallback {

    final PaymentConfirmDialogCallback owner;

    public void onFinished(Object obj) {
    }

    public void onFailed(String s) {
    }

    GroupPaymentEmptyCallback(PaymentConfirmDialogCallback paymentconfirmdialogcallback) {
        owner = paymentconfirmdialogcallback;
    }
}
