package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as CardCreateFailedEvent but a separate type, so the two never mix.
 */
public class PaymentFailedEvent {
    public String name;
    public PaymentFailedEvent(String name) {this.name = name;}
}
