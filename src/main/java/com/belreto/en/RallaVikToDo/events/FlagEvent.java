/*
 * Carries one public boolean flag, which the constructor sets and callers can still change.
 */
package com.belreto.en.RallaVikToDo.events;

public class FlagEvent {

    public boolean flag;

    public FlagEvent(boolean flag){
        this.flag = flag;
    }
}
