/*
 * Event object wrapping one ContactEntry, which subscribers read through its contact field.
 */
package com.belreto.en.RallaVikToDo.contactos.events;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;

public class ContactSelectedEvent {

    public ContactEntry contact;

    public ContactSelectedEvent(ContactEntry contact) {
        this.contact = contact;

    }

}
