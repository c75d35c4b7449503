/*
 * Wraps a single double amount in one mutable public field.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class AmountHolder {

    public double amount;

    public AmountHolder( double amount) {
        this.amount = amount;
    }
}
