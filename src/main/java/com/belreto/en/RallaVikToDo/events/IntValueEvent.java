/*
 * Carries one int value, fixed at construction and read back through getValue.
 */
package com.belreto.en.RallaVikToDo.events;

public class IntValueEvent {

    private int value;

    public IntValueEvent(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
