package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.ArrayList;

/**
 * Marks the fragment's ticket as delivered off the UI thread, for the place of the first cart item
 * (as submitOrder does); the reply comes back to the fragment as EventBus events.
 */
final class SendListThread extends Thread {

    final BottomsheetdialogPayFragment fragment;
    final ArrayList<OrderIdHolder> holders;

    SendListThread(BottomsheetdialogPayFragment fragment, ArrayList<OrderIdHolder> holders) {
        super();
        this.fragment = fragment;
        this.holders = holders;
    }

    @Override
    public void run() {
        CloudApi.getInstance().setDeliver(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), holders, true);
    }
}
