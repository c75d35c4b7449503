/*
 * Wraps one BovedaCard in a public field, in the same shape as PaymentBox.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

public class PaymentRef {

    public BovedaCard payment;

    public PaymentRef(BovedaCard payment) {
        this.payment = payment;
    }
}
