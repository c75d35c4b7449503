/*
 * Has the same single text field as TextHolder, yet is a separate type.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class TextHolderO {
    public String text;
    public TextHolderO(String text) {this.text = text;}
}
