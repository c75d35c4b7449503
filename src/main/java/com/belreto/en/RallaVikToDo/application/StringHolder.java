package com.belreto.en.RallaVikToDo.application;

/**
 * Simple data holder for a single string.
 */
public class StringHolder {
    /**
     * The value is public, mutable and may be null.
     */
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
