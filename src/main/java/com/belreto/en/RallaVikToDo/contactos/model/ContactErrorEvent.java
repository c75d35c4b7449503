package com.belreto.en.RallaVikToDo.contactos.model;

/**
 * The result of a contact request, as the message to show.
 */
public class ContactErrorEvent {

    private String msg;

    public ContactErrorEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
