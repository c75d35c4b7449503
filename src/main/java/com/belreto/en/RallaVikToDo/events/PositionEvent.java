/*
 * Carries one list position as an int, fixed at construction and read back through getPosition.
 */
package com.belreto.en.RallaVikToDo.events;

public class PositionEvent {

    private int position;

    public PositionEvent(int position){
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
