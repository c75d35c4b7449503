/*
 * Event object wrapping one string, stored in its field named value.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

public class TextRequest {

    public String value;

    public TextRequest(String text) {
        this.value = text;
    }

}
