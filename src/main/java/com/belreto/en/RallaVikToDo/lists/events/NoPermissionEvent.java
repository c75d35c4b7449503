package com.belreto.en.RallaVikToDo.lists.events;

/**
 * Event with no data: the user lacks the permission for an action on a list.
 */
public class NoPermissionEvent {
}
