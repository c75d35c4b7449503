package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.List;

/**
 * Sends the ticket screen's order off the UI thread; the reply goes to PrintReceiptCallback.
 */
class PlaceOrderThread extends Thread {
    final List appliedSides;
    final List extras;
    final List extrasNames;
    final String itemsSummary;
    final String orderData;
    final List productNames;
    final TicketActivityLand ticketActivity;

    PlaceOrderThread(TicketActivityLand ticketActivity2, String str, List list, String str2, List list2, List list3, List list4) {
        this.ticketActivity = ticketActivity2;
        this.orderData = str;
        this.productNames = list;
        this.itemsSummary = str2;
        this.extras = list2;
        this.extrasNames = list3;
        this.appliedSides = list4;
    }

    @Override
    public void run() {
        // The "1" and false arguments here differ from the shipping order's "0" and true; the
        // place name is read from MenuFragment at run time.
        CloudApi.getInstance().createOrder(ticketActivity.uuid, orderData, ProfileManager.getInstance().getUser().getAccount().getId(), productNames, itemsSummary, "1", false, ticketActivity.vehicle, "", "", extras, extrasNames, appliedSides, ProfileManager.getInstance().getUserName(), MenuFragment.currentPlace, new PrintReceiptCallback(this));
    }
}
