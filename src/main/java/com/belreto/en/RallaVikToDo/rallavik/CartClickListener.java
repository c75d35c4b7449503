/*
 * Cart button handler. When MenuFragment's shared static cart holds items, it opens TicketActivity
 * with origin "carrito" and the activity's menuType. An empty cart only shows a "Sin productos"
 * toast.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.waiter.TicketActivity;

class CartClickListener implements View.OnClickListener {
    final ListaPlatilloActivity activity;

    CartClickListener(ListaPlatilloActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The cart is static, so this count includes items added on any screen. It is emptied
        // elsewhere too, for example in HistoryActivity.onRestart.
        if (MenuFragment.cartItems.size() > 0){
            Intent ticket = new Intent(this.activity, TicketActivity.class);
            ticket.putExtra("origen", "carrito");
            ticket.putExtra("type", this.activity.menuType);
            this.activity.startActivity(ticket);
        } else {
            Toast.makeText(this.activity, "Sin productos", Toast.LENGTH_SHORT).show();
        }
    }
}
