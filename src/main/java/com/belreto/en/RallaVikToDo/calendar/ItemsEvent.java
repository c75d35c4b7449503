/*
 * Event carrying a list of activity details over the event bus.
 */
package com.belreto.en.RallaVikToDo.calendar;

import com.belreto.en.RallaVikToDo.model.ActivityDetail;

import java.util.List;

public class ItemsEvent {

    public List<ActivityDetail> items;

    public ItemsEvent(List<ActivityDetail> items) {
        this.items = items;
    }
}
