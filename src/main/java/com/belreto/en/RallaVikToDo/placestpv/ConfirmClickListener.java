/*
 * On a dialog click, confirms adding orders for the activity's diner, read when the click happens
 * rather than at construction.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;
    ConfirmClickListener(TicketActivityLand parent) {
        activity=parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmAddOrders(activity.diner);
    }
}
