package com.belreto.en.RallaVikToDo.events;

/**
 * Response body of the organization-event post; no field of it is read.
 */
public class EventResponse {
}
