package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as TicketCardRequestEvent but a separate type, so the two never mix.
 */
public class TicketLocationRequestEvent {
    public int number;
    public TicketLocationRequestEvent(int number) {this.number = number;}
}
