/*
 * Event that carries a payment group and its index to EventBus subscribers.
 */
package com.belreto.en.RallaVikToDo.waiter.events;

import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;

public class PayGroupEvent {
    public ItemPayGroup group;
    public int index;

    public PayGroupEvent(ItemPayGroup group, int index) {
        this.group = group;
        this.index = index;

    }
}
