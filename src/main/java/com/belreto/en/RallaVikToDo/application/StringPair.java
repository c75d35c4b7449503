package com.belreto.en.RallaVikToDo.application;

/**
 * Simple data holder for a pair of strings.
 */
public class StringPair {
    /**
     * Both fields are public and mutable, and null is accepted for either of them.
     */
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
