package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as PaymentFailedEvent but a separate type, so the two never mix.
 */
public class CardCreateFailedEvent {
    public String name;
    public CardCreateFailedEvent(String name) {this.name = name;}
}
