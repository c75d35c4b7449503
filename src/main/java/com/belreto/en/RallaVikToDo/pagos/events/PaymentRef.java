package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.model.Activity5;

/**
 * Wraps a single payment so it can be passed as one object.
 */
public class PaymentRef {

    public Activity5 payment;

    public PaymentRef(Activity5 payment) {
        this.payment = payment;
    }
}
