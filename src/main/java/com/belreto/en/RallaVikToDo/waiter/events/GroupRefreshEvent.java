/*
 * Carries no data; subscribers react to the event type alone.
 */
package com.belreto.en.RallaVikToDo.waiter.events;

public class GroupRefreshEvent {
    public GroupRefreshEvent() {
    }
}
