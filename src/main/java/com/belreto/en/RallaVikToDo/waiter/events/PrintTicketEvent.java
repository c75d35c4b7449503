/*
 * Posted by PrintDialogListener after the user confirms printing, with the payment group and its
 * adapter position.
 */
package com.belreto.en.RallaVikToDo.waiter.events;

import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;

public class PrintTicketEvent {
    public ItemPayGroup group;

    public int index;

    public PrintTicketEvent(ItemPayGroup group, int index) {
        super();

        this.group = group;
        this.index = index;
    }
}
