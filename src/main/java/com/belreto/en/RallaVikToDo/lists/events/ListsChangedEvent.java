package com.belreto.en.RallaVikToDo.lists.events;

/**
 * Event with no data: the lists of an activity changed.
 */
public class ListsChangedEvent {
}
