/*
 * Pairs an int id with a string label in public fields.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class IdTextHolder {
    public int id;
    public String label;
    public IdTextHolder(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
