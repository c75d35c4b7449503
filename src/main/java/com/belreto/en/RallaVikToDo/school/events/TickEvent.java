/*
 * A payload-free event type; subscribers learn only that it was posted.
 */
package com.belreto.en.RallaVikToDo.school.events;

public class TickEvent {

  public TickEvent() {

  }
}
