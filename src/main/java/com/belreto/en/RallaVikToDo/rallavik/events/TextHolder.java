/*
 * Wraps one text string in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class TextHolder {
    public String text;
    public TextHolder(String text) {this.text = text;}
}
