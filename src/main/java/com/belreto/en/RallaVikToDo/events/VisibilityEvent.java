/*
 * Holds a single visible flag in a package-private field that the constructor sets.
 */
package com.belreto.en.RallaVikToDo.events;

public class VisibilityEvent {

    boolean visible;
    public VisibilityEvent(boolean visible){
        this.visible = visible;
    }
}
