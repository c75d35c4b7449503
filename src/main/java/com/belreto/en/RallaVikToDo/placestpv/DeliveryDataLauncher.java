/*
 * When the dialog closes with a positive state, opens DeliveryDataActivity for the selected cart
 * item. It passes the extras state true and the item's callback, and waits for a result under
 * requestDelivery.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.rallavik.DeliveryDataActivity;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class DeliveryDataLauncher implements AppUtils2.ResultCallback {
    final TicketActivityLand activity;
    DeliveryDataLauncher(TicketActivityLand parent) {
        activity=parent;
    }
    @Override
    public void resultDialog(boolean state, String error) {
        if (state) {
            Intent deliveryIntent = new Intent(activity, DeliveryDataActivity.class);
            deliveryIntent.putExtra("state",true);
            // selectedPosition must be a valid index into MenuFragment.cartItems, or get throws.
            deliveryIntent.putExtra("delivery",MenuFragment.cartItems.get(activity.selectedPosition).getCallback());
            activity.startActivityForResult(deliveryIntent, activity.requestDelivery);
        }
    }
}
