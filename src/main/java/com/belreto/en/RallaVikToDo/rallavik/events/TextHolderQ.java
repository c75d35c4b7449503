package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * One of several single-text holders; only its type tells it apart.
 */
public class TextHolderQ {
    public String text;
    public TextHolderQ(String text) {this.text = text;}
}
