package com.belreto.en.RallaVikToDo.lists.events;

/**
 * A list item at position from changes to state to.
 */
public class RequirementEvent {

    public int from;
    public int to;

    public RequirementEvent(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
