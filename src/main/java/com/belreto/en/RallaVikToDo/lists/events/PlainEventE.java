package com.belreto.en.RallaVikToDo.lists.events;

/**
 * Event with no data: activities changed, the agenda re-reads the day.
 */
public class PlainEventE {
}
