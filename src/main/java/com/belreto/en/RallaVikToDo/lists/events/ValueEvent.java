package com.belreto.en.RallaVikToDo.lists.events;

/**
 * Carries a position in the list.
 */
public class ValueEvent {

    public int value;

    public ValueEvent(int value) {
        this.value = value;
    }
}
