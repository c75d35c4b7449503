/*
 * Carries one text string in a public field set on construction.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class ReservationFailedEvent {
    public String text;
    public ReservationFailedEvent(String text) {this.text = text;}
}
