package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Callback for the remote group payment request: success reloads the bill, a failure shows its
 * error.
 */
class GroupPaymentEmptyCallback implements CloudApi.ResultCallback {

    final PaymentConfirmDialogCallback owner;

    public void onFinished(Object obj) {
        owner.fragment.fragment.reloadOrders();
    }

    public void onFailed(String s) {
        Toast.makeText(owner.fragment.fragment.getContext(), s, Toast.LENGTH_SHORT).show();
    }

    GroupPaymentEmptyCallback(PaymentConfirmDialogCallback paymentconfirmdialogcallback) {
        owner = paymentconfirmdialogcallback;
    }
}
