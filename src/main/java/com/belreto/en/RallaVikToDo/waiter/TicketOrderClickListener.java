/*
 * Turns the current cart into an order and returns to the reservation screen when the dialog
 * button is pressed. It appends an Order to the static selectedItems list, built from
 * MenuFragment's cart, the stored label and the note text. It then resets MenuFragment's static
 * cart totals, badge, place and names, and navigates up to ReservationActivity with the place data
 * held in its static fields.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.rallavik.model.Order;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

import java.util.ArrayList;
import java.util.List;

class TicketOrderClickListener implements DialogInterface.OnClickListener {
    final TicketActivity ticketActivity;
    final String orderLabel;

    TicketOrderClickListener(TicketActivity activity, String label) {
        this.ticketActivity = activity;
        this.orderLabel = label;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // isOrdering blocks a second press from adding the same cart twice, and nothing here sets
        // it back to false.
        if(!ticketActivity.isOrdering) {
            ArrayList<String> PLACE_TYPE = new ArrayList<>();
            List<OrderDraft> temporales = MenuFragment.cartItems;
            MenuFragment.selectedItems.add(new Order(temporales, orderLabel,ticketActivity.noteEdit.getText().toString()));
            ticketActivity.isOrdering = true;
            dialogInterface.dismiss();
            // cartItems gets a new list rather than being cleared, so the list handed to the Order
            // keeps its drafts.
            MenuFragment.cartItems = new ArrayList<>();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");
            MenuFragment.total = 0.0;
            MenuFragment.subtotal = 0.0;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            MenuFragment.cartNames.clear();
            // The place type is sent as a one-item list holding "ORDN".
            PLACE_TYPE.add("ORDN");
            Intent intent = new Intent(ticketActivity, ReservationActivity.class);
            intent.putExtra("coordenadas", ReservationActivity.coordinates);
            intent.putExtra("placeId", ReservationActivity.placeId);
            intent.putExtra("placetype", PLACE_TYPE);
            intent.putExtra("type", ReservationActivity.type);
            intent.putExtra("origenAcces",ReservationActivity.originAccess);
            // navigateUpTo brings ReservationActivity back with these extras and finishes the
            // ticket activity.
            androidx.core.app.NavUtils.navigateUpTo(ticketActivity,intent);
        }
    }
}
