package com.belreto.en.RallaVikToDo.events;

/**
 * Event with no data: a simple message was acknowledged by the server.
 */
public class SimpleMessageSentEvent {
}
