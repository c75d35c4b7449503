/*
 * Acts on a dialog click for TicketActivityLand. Choice 0 places the order with the diner, and
 * choice 1 opens the tag dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class ActionChoiceListener implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;
    final int choice;
    ActionChoiceListener(TicketActivityLand parent, int c) {
        activity=parent;
        choice = c;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice fixed at construction decides the action, not the clicked index, and any
        // other value does nothing.
        if (choice == 0) activity.placeOrderWithDiner();
        else if (choice == 1) activity.showTagDialog();
    }
}
