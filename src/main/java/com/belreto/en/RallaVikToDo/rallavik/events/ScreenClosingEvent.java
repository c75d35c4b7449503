/*
 * Declares an empty class whose type is its only information.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class ScreenClosingEvent {
}
