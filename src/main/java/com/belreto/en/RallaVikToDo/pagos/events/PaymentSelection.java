/*
 * Bundles a BovedaCard with a label, a quantity and an enabled flag in public fields.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

public class PaymentSelection {

    public BovedaCard payment;
    public int quantity;
    public boolean enabled;
    public String label;

    /**
     * Arguments come in the order payment, label, quantity, enabled, which differs from the order
     * of the fields.
     */
    public PaymentSelection(BovedaCard payment, String label, int quantity, boolean enabled) {
        this.payment = payment;
        this.quantity = quantity;
        this.enabled = enabled;
        this.label = label;
    }
}
