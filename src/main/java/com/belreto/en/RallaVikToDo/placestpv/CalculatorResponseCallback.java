/*
 * Bridges a single-object ResponseCallback to the fragment reached through the
 * PaymentGroupLoadCallback, whose sendCalculatorBusinesses only accepts a list of businesses.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.waiter.adapter.ResponseCallback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps a single business in a one-element list for sendCalculatorBusinesses.
 */
class CalculatorResponseCallback implements ResponseCallback {
    final PaymentGroupLoadCallback loadCallback;

    CalculatorResponseCallback(PaymentGroupLoadCallback paymentGroupLoadCallback) {
        this.loadCallback = paymentGroupLoadCallback;
    }

    @Override
    public void response(@NotNull Object result) {
        // The cast throws ClassCastException if the response is anything other than a
        // CalculatorBusiness.
        CalculatorBusiness business = (CalculatorBusiness) result;
        ArrayList<CalculatorBusiness> list = new ArrayList<>();
        list.add(business);
        this.loadCallback.fragment.sendCalculatorBusinesses(list);
    }
}
