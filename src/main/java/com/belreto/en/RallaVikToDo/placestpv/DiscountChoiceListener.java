/*
 * Stores the option picked in a list dialog as the activity's diner as soon as an item is clicked.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class DiscountChoiceListener implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;
    final String [] options;
    DiscountChoiceListener(TicketActivityLand parent, String [] values) {
        activity=parent;
        options = values;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into options, or the array access throws.
        activity.diner = options[which];
    }
}
