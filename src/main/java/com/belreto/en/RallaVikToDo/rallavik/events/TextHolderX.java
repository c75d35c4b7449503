package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * One of several single-text holders; only its type tells it apart.
 */
public class TextHolderX {
    public String text;
    public TextHolderX(String text) {this.text = text;}
}
