package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * One of several single-text holders; only its type tells it apart.
 */
public class TextHolderU {
    public String text;
    public TextHolderU(String text) {this.text = text;}
}
