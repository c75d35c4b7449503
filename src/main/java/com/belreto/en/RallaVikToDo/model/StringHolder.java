/*
 * Mutable holder for a single string.
 */
package com.belreto.en.RallaVikToDo.model;

public class StringHolder {
    public StringHolder() {

    }

    public String getValue() {
        return value;
    }

    public StringHolder(String value) {
        this.value = value;
    }

    /**
     * The field is public, so callers can bypass getValue and setValue; both routes touch the same
     * field.
     */
    public String value;

    public void setValue(String value) {
        this.value = value;
    }
}
