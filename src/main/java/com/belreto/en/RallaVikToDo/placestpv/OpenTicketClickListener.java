/*
 * Landscape counterpart of the cart opener: opens TicketActivityLand for the shared cart with the
 * origin and type extras, or toasts when the cart has no items.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

final class OpenTicketClickListener implements View.OnClickListener {
    final ListSaucersWaiterLand activity;
    @Override
    public final void onClick(View v) {
        if(MenuFragment.cartItems.size() > 0) {
            Intent ticketIntent = new Intent(activity, TicketActivityLand.class);
            // Uses the same origin value as the portrait cart opener to mark the ticket as opened
            // from the cart.
            ticketIntent.putExtra("origen", "carrito");
            ticketIntent.putExtra("type", activity.getType());
            activity.startActivity(ticketIntent);
        }else {
            Toast.makeText(activity, "Sin productos", Toast.LENGTH_SHORT).show();
        }
    }

    OpenTicketClickListener(ListSaucersWaiterLand activity) {
        this.activity = activity;
    }
}
