/*
 * Event with no fields; its type alone is the signal to subscribers.
 */
package com.belreto.en.RallaVikToDo.contactos.events;

public class ContactsRefreshEvent {
}
