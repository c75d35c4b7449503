/*
 * Wraps a single text string in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class DoorOpenFailedEvent {
    public String text;
    public DoorOpenFailedEvent(String text) {this.text = text;}
}
