/*
 * Carries a single text string in a public field.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class PlaceUuidErrorEvent {
    public String text;
    public PlaceUuidErrorEvent(String text) {this.text = text;}
}
