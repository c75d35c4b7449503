/*
 * Wraps one message string in a public field.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class MessageHolder {

    public String message;

    public MessageHolder(String message) {
        this.message = message;
    }
}
