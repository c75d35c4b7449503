/*
 * Event object wrapping one ContactEntry, which subscribers read through its public contact field.
 */
package com.belreto.en.RallaVikToDo.contactos.events;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;

public class ContactDeleteEvent {

    public ContactEntry contact;

    public ContactDeleteEvent(ContactEntry contact) {
        this.contact = contact;

    }
}
