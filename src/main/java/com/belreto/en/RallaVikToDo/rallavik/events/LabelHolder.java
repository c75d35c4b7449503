/*
 * Wraps one string label in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class LabelHolder {
    public String label;
    public LabelHolder(String label) {this.label = label;}
}
