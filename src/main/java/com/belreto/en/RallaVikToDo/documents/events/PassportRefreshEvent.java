package com.belreto.en.RallaVikToDo.documents.events;

/**
 * Event with no data: the passport list is refreshed.
 */
public class PassportRefreshEvent {
}
