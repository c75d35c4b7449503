package com.belreto.en.RallaVikToDo.contactos.events;

/**
 * A contacts or places request failed; carries the message to show.
 */
public class ContactsUpdateEvent {

    private String msg;

    public ContactsUpdateEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
