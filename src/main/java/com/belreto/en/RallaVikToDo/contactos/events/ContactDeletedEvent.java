package com.belreto.en.RallaVikToDo.contactos.events;

/**
 * A contact was removed from the temporary list; carries its position.
 */
public class ContactDeletedEvent {

    private int position;

    public ContactDeletedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
