package com.belreto.en.RallaVikToDo.events;

/**
 * Posted when an action arrives for an activity; carries the activity id.
 */
public class ActionReceived {

    private String actionID;

    public ActionReceived(String actionID) {
        this.actionID = actionID;
    }

    public String getActionID() {
        return actionID;
    }
}
