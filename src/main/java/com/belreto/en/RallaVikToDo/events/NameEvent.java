/*
 * Holds one name string in a private field that only the constructor assigns.
 */
package com.belreto.en.RallaVikToDo.events;

public class NameEvent {

    private String name;
    public NameEvent(String name){
        this.name = name;
    }
}
