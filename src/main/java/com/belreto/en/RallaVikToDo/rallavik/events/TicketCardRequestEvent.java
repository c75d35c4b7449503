package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as TicketLocationRequestEvent but a separate type, so the two never mix.
 */
public class TicketCardRequestEvent {
    public int number;
    public TicketCardRequestEvent(int number) {this.number = number;}
}
