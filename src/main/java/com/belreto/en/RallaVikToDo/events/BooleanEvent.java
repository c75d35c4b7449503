/*
 * Carries one public boolean, enabled, which the constructor sets and callers can still change.
 */
package com.belreto.en.RallaVikToDo.events;

public class BooleanEvent {
    public boolean enabled;
    public BooleanEvent(boolean enabled){
        this.enabled = enabled;
    }
}
