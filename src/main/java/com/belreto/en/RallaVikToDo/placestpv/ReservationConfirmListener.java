/*
 * Confirm-button handler that turns the current cart into an order and returns to the reservation
 * screen. The cart items, the given description and the note text become one Order, which is
 * appended to MenuFragment.selectedItems. The shared cart state in MenuFragment is then reset, and
 * the app navigates up to ReservationActivityLand with the location, place, type and access extras
 * that its companion exposes.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.rallavik.model.Order;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.ArrayList;
import java.util.List;

class ReservationConfirmListener implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;
    final String description;

    ReservationConfirmListener(TicketActivityLand ticketActivityLand, String description) {
        this.activity = ticketActivityLand;
        this.description = description;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        List<OrderDraft> list;
        List<Order> list2;
        // Ignore repeated clicks once the order has been submitted
        if (!this.activity.isOrdering) {
            Intent intent2 = new Intent(this.activity, ReservationActivityLand.class);
            ArrayList arrayList = new ArrayList();
            list = MenuFragment.cartItems;
            Order order = new Order(list, this.description, this.activity.noteEdit.getText().toString());
            list2 = MenuFragment.selectedItems;
            list2.add(order);
            this.activity.isOrdering = true;
            dialogInterface.dismiss();
            // The cart gets a new list instead of being cleared, so the list object just handed to
            // the Order is not emptied by this step; the totals, badge count and place are reset
            // to match the empty cart.
            MenuFragment.cartItems = new ArrayList();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.total = 0.0d;
            MenuFragment.subtotal = 0.0d;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            MenuFragment.cartNames.clear();
            ArrayList arrayList2 = new ArrayList();
            // The place-type extra is a one-element list holding the ORDN code.
            arrayList2.add("ORDN");
            intent2.putExtra("coordenadas", ReservationActivityLand.Companion.getCoordinates());
            intent2.putExtra("placeId", ReservationActivityLand.Companion.getPlaceId());
            intent2.putExtra("placetype", arrayList2);
            intent2.putExtra("type", ReservationActivityLand.Companion.getType());
            intent2.putExtra("origenAcces", ReservationActivityLand.Companion.getOriginAccess());
            androidx.core.app.NavUtils.navigateUpTo(this.activity, intent2);
        }
    }
}
