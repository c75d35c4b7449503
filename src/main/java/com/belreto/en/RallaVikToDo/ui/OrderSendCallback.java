package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

/**
 * Handles the reply to the order sent by an OrderSendThread: a created order is marked as
 * delivered through the fragment's sendTicket, whose result arrives as EventBus events; a failure
 * closes the progress dialog, turns the pay button back on and shows the message.
 */
class OrderSendCallback implements CloudApi.ResultCallback {
    final OrderSendThread parent;

    OrderSendCallback(OrderSendThread thread) {
        this.parent = thread;
    }

    @Override
    public void onFailed(String message) {
        parent.fragment.progressDialog.dismiss();
        parent.fragment.payButton.setEnabled(true);
        UtilActivity.INSTANCE.showDialog((Activity) parent.fragment.getContext(), message, 1);
    }

    @Override
    public void onFinished(Object result) {
        parent.fragment.sendTicket(((OrderReservation) result).getOrderId());
    }
}
