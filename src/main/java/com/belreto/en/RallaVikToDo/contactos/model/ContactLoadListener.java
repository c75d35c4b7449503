/*
 * Reports the result of a contact load: either the loaded entry, or that no data was available.
 */
package com.belreto.en.RallaVikToDo.contactos.model;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;

public interface ContactLoadListener {
    void onContactLoaded(ContactEntry contact);
    void onDataNotAvailable();
}
