/*
 * Background thread that submits a ticket order through CloudApi.createOrder. It passes the values
 * captured at construction, the activity's uuid and vehicle, the logged-in user's account id and
 * name, and MenuFragment.currentPlace. The reply goes to a PrintReceiptCallback, which reads
 * ticketActivity back from this thread.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.List;

class PlaceOrderThread extends Thread {
    final List appliedSides;
    final List extras;
    final List extrasNames;
    final String itemsSummary;
    final String orderData;
    final List productNames;
    final TicketActivityLand ticketActivity;

    PlaceOrderThread(TicketActivityLand ticketActivity2, String orderData, List productNames, String itemsSummary, List extras, List extrasNames, List appliedSides) {
        this.ticketActivity = ticketActivity2;
        this.orderData = orderData;
        this.productNames = productNames;
        this.itemsSummary = itemsSummary;
        this.extras = extras;
        this.extrasNames = extrasNames;
        this.appliedSides = appliedSides;
    }

    @Override
    public void run() {
        // Compared with ShippingOrderThread's call, this one passes "1" and false where that
        // passes "0" and true, and empty strings for the two arguments after vehicle.
        CloudApi.getInstance().createOrder(ticketActivity.uuid, orderData, ProfileManager.getInstance().getUser().getAccount().getId(), productNames, itemsSummary, "1", false, ticketActivity.vehicle, "", "", extras, extrasNames, appliedSides, ProfileManager.getInstance().getUserName(), MenuFragment.currentPlace, new PrintReceiptCallback(this));
    }
}
