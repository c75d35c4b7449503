package com.belreto.en.RallaVikToDo.lists.events;

/**
 * Event with no data: the permissions of the lists changed.
 */
public class PermissionsEvent {
}
