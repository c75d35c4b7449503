/*
 * Confirms adding an order: it copies the already selected orders, appends one new order built
 * from the cart drafts, the chosen name and the note text, and registers the whole list.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.model.Order;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.ArrayList;
import java.util.List;

class ConfirmOrderDialogListener implements DialogInterface.OnClickListener{
    final TicketActivityLand activity;
    final String orderName;
    ConfirmOrderDialogListener(TicketActivityLand activity, String orderName){
        this.activity = activity;
        this.orderName = orderName;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        //crear orden
        ArrayList<Order> tempOrders = new ArrayList();
        for (Order order : MenuFragment.selectedItems) {
            tempOrders.add(order);
        }
        List<OrderDraft> tdrafts = new ArrayList();
        // tdrafts now refers to the shared cart list itself; the empty list created above is
        // replaced.
        tdrafts = MenuFragment.cartItems;
        Order t = new Order(tdrafts, orderName, activity.noteEdit.getText().toString());
        tempOrders.add(t);
        if (tempOrders.size() > 0) {
            // isOrdering blocks a second tap from registering the same orders again; it is set
            // before the call and is not cleared here.
            if(!activity.isOrdering) {
                activity.isOrdering = true;
                activity.registerOrder(tempOrders);
            }
        } else {
            Toast.makeText(activity, "Agregue una orden",Toast.LENGTH_SHORT).show();
        }
    }
}
