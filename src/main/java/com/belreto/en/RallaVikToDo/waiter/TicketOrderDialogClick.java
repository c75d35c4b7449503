/*
 * Dialog button that builds the order list: it copies the previously selected orders, appends one
 * new order made from the cart items, the customer name and the note text, and submits the list
 * once through TicketActivity.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.model.Order;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TicketOrderDialogClick implements DialogInterface.OnClickListener {
    final TicketActivity activity;

    final String customerName;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        ArrayList<Order> orders = new ArrayList<>();
        Iterator<Order> iterator = MenuFragment.selectedItems.iterator();
        while (iterator.hasNext())
            orders.add(iterator.next());
        List<OrderDraft> items = new ArrayList<>();
        // The new ArrayList is replaced at once, so the order holds the shared cart list itself
        // rather than a copy.
        items = MenuFragment.cartItems;
        orders.add(new Order(items, this.customerName, this.activity.noteEdit.getText().toString()));
        if (orders.size() > 0) {
            // isOrdering is set before submitting, so further taps while it stays true send
            // nothing.
            if (!this.activity.isOrdering) {
                this.activity.isOrdering = true;
                this.activity.sendOrderGroup(orders);
            }
        } else {
            Toast.makeText(this.activity, "Agregue una orden", 0).show();
        }
    }

    TicketOrderDialogClick(TicketActivity activity, String customerName) {
        this.activity = activity;
        this.customerName = customerName;
    }
}
