package com.belreto.en.RallaVikToDo.calendar;

import com.belreto.en.RallaVikToDo.model.Activity4;

import java.util.List;

/**
 * Event that carries a day's activities across the event bus.
 */
public class ItemsEvent {

    public List<Activity4> items;

    public ItemsEvent(List<Activity4> items) {
        this.items = items;
    }
}
