/*
 * Handles the answer to the pay-all confirmation dialog. A declined dialog is ignored. An accepted
 * one either pays the balance directly or, when the session uses remote payment, asks the server
 * for a group payment whose outcome GroupPaymentEmptyCallback handles.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class PaymentConfirmDialogCallback implements AppUtils2.ResultCallback {

    final PayAllClickListener fragment;

    public void resultDialog(boolean confirm, String message) {
        if(!confirm) {
            return;
        }
        if(!ProfileManager.getInstance().getSession().isRemotePayment()) {
            fragment.fragment.payAllBalance();
            return;
        } else {
            // The request carries the fragment's order group id and order id. This callback is
            // handed on so the result handler can reach the same fragment.
            CloudApi.getInstance().requestGroupPayment(fragment.fragment.orderGroupId, fragment.fragment.orderId, new GroupPaymentEmptyCallback(this));
            return;
        }
    }

    PaymentConfirmDialogCallback(com.belreto.en.RallaVikToDo.waiter.PayAllClickListener payallclicklistener) {
        fragment = payallclicklistener;
    }
}
