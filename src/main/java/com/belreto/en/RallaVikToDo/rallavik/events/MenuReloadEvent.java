package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Event with no data: the menu list was reloaded.
 */
public class MenuReloadEvent {
}
