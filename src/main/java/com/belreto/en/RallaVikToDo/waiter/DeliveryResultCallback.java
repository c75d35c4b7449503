/*
 * When the dialog is confirmed, opens the delivery data screen for the cart item at the ticket
 * screen's pending position and waits for its result under deliveryRequestCode.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.rallavik.DeliveryDataActivity;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class DeliveryResultCallback implements AppUtils2.ResultCallback {
    final TicketActivity activity;

    DeliveryResultCallback(TicketActivity ticketActivity) {
        this.activity = ticketActivity;
    }

    @Override
    public void resultDialog(boolean z, String str) {
        if (z) {
            Intent intent = new Intent(this.activity, DeliveryDataActivity.class);
            intent.putExtra("state", true);
            // pendingFlowerPosition must index a current entry of the static cartItems list, or
            // get throws.
            intent.putExtra("delivery", MenuFragment.cartItems.get(this.activity.pendingFlowerPosition).getCallback());
            TicketActivity ticketActivity = this.activity;
            ticketActivity.startActivityForResult(intent, ticketActivity.deliveryRequestCode);
        }
    }
}
