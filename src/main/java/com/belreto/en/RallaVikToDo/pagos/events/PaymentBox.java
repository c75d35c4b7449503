/*
 * Wraps one BovedaCard in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

public class PaymentBox {
    public BovedaCard payment;

    public PaymentBox(BovedaCard payment) {
        this.payment = payment;
    }
}
