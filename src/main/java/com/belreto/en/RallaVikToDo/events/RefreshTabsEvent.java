package com.belreto.en.RallaVikToDo.events;

/**
 * Event with no data: the home tabs refresh.
 */
public class RefreshTabsEvent {
}
