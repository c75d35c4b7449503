/*
 * Wraps one text string in a public field.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
