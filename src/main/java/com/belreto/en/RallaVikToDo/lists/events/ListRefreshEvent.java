package com.belreto.en.RallaVikToDo.lists.events;

/**
 * Event with no data: the items of a list changed.
 */
public class ListRefreshEvent {
}
