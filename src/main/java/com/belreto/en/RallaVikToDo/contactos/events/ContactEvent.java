/*
 * Event object carrying one ContactEntry in its public contact field.
 */
package com.belreto.en.RallaVikToDo.contactos.events;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;

public class ContactEvent {
    public ContactEntry contact;

    public ContactEvent(ContactEntry contact) {
        this.contact = contact;
    }
}
