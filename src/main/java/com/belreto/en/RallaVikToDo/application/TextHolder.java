package com.belreto.en.RallaVikToDo.application;

/**
 * Simple data holder for a text value.
 */
public class TextHolder {
    /**
     * No constructor sets this field, so it stays null until a caller assigns it.
     */
    public String text;
}
