/*
 * Posted by SplitDialogListener after the user confirms a split, with the payment group and its
 * adapter position.
 */
package com.belreto.en.RallaVikToDo.waiter.events;

import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;

public class SplitProductsEvent {
    public ItemPayGroup group;

    public int index;

    public SplitProductsEvent(ItemPayGroup group, int index) {
        super();

        this.group = group;
        this.index = index;
    }
}
