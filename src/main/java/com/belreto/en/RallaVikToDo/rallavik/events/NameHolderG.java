package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as PaymentFailedEvent but a separate type, so the two never mix.
 */
public class NameHolderG {
    public String name;
    public NameHolderG(String name) {this.name = name;}
}
