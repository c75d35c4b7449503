package com.belreto.en.RallaVikToDo.documents.events;

/**
 * Event with no data: the services list is refreshed.
 */
public class ServiciosRefreshEvent {
}
