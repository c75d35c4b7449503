/*
 * EventBus event carrying a message string; CategoryFragment removes its remembered row when one
 * arrives.
 */
package com.belreto.en.RallaVikToDo.ui;

public class TaskUpdateEvent {
    String message;
    public TaskUpdateEvent(String message) {
        this.message = message;
    }
    public String getMessage(){
        return message;
    }
}
