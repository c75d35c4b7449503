package com.belreto.en.RallaVikToDo.contactos.events;

/**
 * The number of contacts left in the list after a removal.
 */
public class ContactsCountEvent {

    private int total;

    public ContactsCountEvent(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
