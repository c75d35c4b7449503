/*
 * Pairs an int code with a text string in public, reassignable fields.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class CodeTextHolder {
    public int code;
    public String text;
    public CodeTextHolder(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
