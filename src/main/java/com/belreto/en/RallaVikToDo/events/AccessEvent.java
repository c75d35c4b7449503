/*
 * Wraps one AccessResponse so it can be passed around as a single event object.
 */
package com.belreto.en.RallaVikToDo.events;

public class AccessEvent {
    AccessResponse access;
    public AccessEvent(AccessResponse access){
        this.access = access;
    }

    public AccessResponse getAccess() {
        return access;
    }
}
