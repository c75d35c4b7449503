/*
 * Pairs an active flag with a message string, both package-private fields set in the constructor.
 */
package com.belreto.en.RallaVikToDo.events;

public class StatusChangeEvent {

    boolean active;
    String message;
    public StatusChangeEvent(boolean active, String message){
        this.active = active;
        this.message = message;
    }
}
