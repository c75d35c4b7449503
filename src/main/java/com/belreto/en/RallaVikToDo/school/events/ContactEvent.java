/*
 * Carries a chosen ContactEntry over EventBus from a row click to its subscribers.
 */
package com.belreto.en.RallaVikToDo.school.events;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;

/**
 * Evento cuando se escoge una contacto
 */
public class ContactEvent {

  private ContactEntry contact;

  public ContactEvent(ContactEntry contact) {
    this.contact = contact;
  }

  public ContactEntry getContact() {
    return contact;
  }
}
