/*
 * Background thread that sends a delivery order for DetailShippingActivity through
 * CloudApi.createOrder. The reply goes to a ReservationCallback, which reaches the activity
 * through this thread's detailActivity field.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.List;

class ShippingOrderThread extends Thread {
    final DetailShippingActivity detailActivity;
    final List extras;
    final List productNames;
    final String productsText;
    final String shippingDetailPrice;

    ShippingOrderThread(DetailShippingActivity DetailShippingActivity, String productsText, List productNames, String shippingDetailPrice, List extras) {
        this.detailActivity = DetailShippingActivity;
        this.productsText = productsText;
        this.productNames = productNames;
        this.shippingDetailPrice = shippingDetailPrice;
        this.extras = extras;
    }

    @Override
    public void run() {
        String str;
        // Falls back to the logged-in user's name when no contact name was entered
        if (this.detailActivity.fromInput.getText().toString().isEmpty()) {
            str = ProfileManager.getInstance().getUserName();
        } else {
            str = this.detailActivity.fromInput.getText().toString();
        }
        CloudApi instance = CloudApi.getInstance();
        String str2 = this.detailActivity.placeId;
        String str3 = this.productsText;
        String d = ProfileManager.getInstance().getUser().getAccount().getId();
        List list = this.productNames;
        String str4 = this.shippingDetailPrice;
        String obj = this.detailActivity.originView.getText().toString();
        DetailShippingActivity DetailShippingActivity = this.detailActivity;
        // The same createOrder used by PlaceOrderThread, here with "0" and true where that passes
        // "1" and false. Null is passed in two list positions, and extras goes in the slot that
        // call fills with extrasNames. The arguments are the activity's placeId, delivery type and
        // phone input.
        instance.createOrder(str2, str3, d, list, str4, "0", true, obj, DetailShippingActivity.deliveryType, DetailShippingActivity.forInput.getText().toString(), null, this.extras, null, str, MenuFragment.currentPlace, new ReservationCallback(this));
    }
}
