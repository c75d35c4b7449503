/*
 * Opens the waiter ticket screen for the shared cart, or shows a short toast when the cart has no
 * items.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.waiter.TicketActivity;

final class CartOpenClickListener implements View.OnClickListener {
    final ListSaucersWaiter activity;
    @Override
    public final void onClick(View v) {
        // cartItems is read as a static member of MenuFragment, so this sees whatever any screen
        // put into the shared cart.
        if(MenuFragment.cartItems.size() > 0) {
            Intent ticketIntent = new Intent(activity, TicketActivity.class);
            // The origin extra marks the ticket as opened from the cart, and type is passed
            // through from the list activity unchanged.
            ticketIntent.putExtra("origen", "carrito");
            ticketIntent.putExtra("type", activity.getType());
            activity.startActivity(ticketIntent);
        }else {
            Toast.makeText(activity, "Sin productos", Toast.LENGTH_SHORT).show();
        }
    }

    CartOpenClickListener(ListSaucersWaiter activity) {
        this.activity = activity;
    }
}
