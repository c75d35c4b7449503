/*
 * Has no fields, and calling getCount throws a NullPointerException instead of returning a value.
 */
package com.belreto.en.RallaVikToDo.events;

public class CountEvent {
    public int getCount(){
        throw null;
    }
}
