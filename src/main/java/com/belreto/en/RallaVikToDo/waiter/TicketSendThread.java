package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.List;

/**
 * Thread that sends the order ticket to the server. On completion,
 * delegates to {@link OrderSentPrintCallback} which builds the receipt text
 * and sends it to the printer or finishes the order.
 *
 * @see CloudApi#sendOrderReservation
 * @see OrderSentPrintCallback
 */
class TicketSendThread extends Thread {

    final TicketActivity activity;
    final List items;
    final String branchId;
    final List productList;
    final String tableName;
    final List discountList;
    final List paymentList;

    TicketSendThread(TicketActivity activity, List items, String branchId,
                     List productList, String tableName, List discountList,
                     List paymentList) {
        this.activity = activity;
        this.items = items;
        this.branchId = branchId;
        this.productList = productList;
        this.tableName = tableName;
        this.discountList = discountList;
        this.paymentList = paymentList;
    }

    @Override
    public void run() {
        // "1" when there are items to send to the comanda, "0" otherwise
        String launchComanda = items.size() == 0 ? "0" : "1";
        // The call runs off the UI thread, but the callback touches views, so CloudApi has to
        // deliver its result on the main thread.
        CloudApi.getInstance().sendOrderReservation(
                activity.uuid,
                branchId,
                ProfileManager.getInstance().getUser().getAccount().getId(),
                productList,
                tableName,
                launchComanda,
                false,
                activity.selectedVehicle,
                "",
                "",
                discountList,
                paymentList,
                items,
                ProfileManager.getInstance().getUserName(),
                MenuFragment.currentPlace,
                new OrderSentPrintCallback(TicketSendThread.this)
        );
    }
}
