package com.belreto.en.RallaVikToDo.events;

/**
 * Event with no data: an activity changed, so open detail sheets redraw their badges.
 */
public class TaskChangedEvent {
}
