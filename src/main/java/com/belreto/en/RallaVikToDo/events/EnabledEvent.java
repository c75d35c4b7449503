/*
 * Carries a public boolean whose initial false is always replaced by the constructor argument.
 */
package com.belreto.en.RallaVikToDo.events;

public class EnabledEvent {

    public boolean enabled = false;

    public EnabledEvent(boolean enabled){
        this.enabled = enabled;
    }
}
