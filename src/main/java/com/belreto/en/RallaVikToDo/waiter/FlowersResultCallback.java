/*
 * Handles a yes or no dialog on the ticket screen: yes opens the flowers card screen for a result
 * under flowersRequestCode, and no shows the photo file of the cart item at the pending position.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.rallavik.FlowersCardActivity;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class FlowersResultCallback implements AppUtils2.ResultCallback {
    final TicketActivity activity;

    FlowersResultCallback(TicketActivity ticketActivity) {
        this.activity = ticketActivity;
    }

    @Override
    public void resultDialog(boolean z, String str) {
        if (z) {
            Intent intent = new Intent(this.activity, FlowersCardActivity.class);
            TicketActivity ticketActivity = this.activity;
            ticketActivity.startActivityForResult(intent, ticketActivity.flowersRequestCode);
            // Returning here keeps the photo from being shown once the card screen has been
            // launched.
            return;
        }
        this.activity.showPhoto(MenuFragment.cartItems.get(this.activity.pendingFlowerPosition).getPhotoFile());
    }
}
