package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.AddressesOrdens;
import com.belreto.en.RallaVikToDo.rallavik.model.Attachments;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetail;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;

import java.util.List;

/**
 * Creates the order of the pay sheet off the UI thread, with the delivery details parsed from the
 * sheet's arguments; OrderSendCallback handles the reply through this thread's fragment.
 */
final class OrderSendThread extends Thread {

    final BottomsheetdialogPayFragment fragment;
    final String placeId;
    final List<OrderDetail> orders;
    final String deliveryTypeId;
    final List<Attachments> attachments;
    final List<AddressesOrdens> addresses;
    final List<Prepayment> preorders;

    OrderSendThread(BottomsheetdialogPayFragment fragment, String placeId, List<OrderDetail> orders, String deliveryTypeId,
                    List<Attachments> attachments, List<AddressesOrdens> addresses, List<Prepayment> preorders) {
        this.fragment = fragment;
        this.placeId = placeId;
        this.orders = orders;
        this.deliveryTypeId = deliveryTypeId;
        this.attachments = attachments;
        this.addresses = addresses;
        this.preorders = preorders;
    }

    @Override
    public void run() {
        // Falls back to the logged-in user's name when no sender name was given
        String customer = fragment.senderName.isEmpty() ? ProfileManager.getInstance().getUserName() : fragment.senderName;
        CloudApi.getInstance().sendOrderReservation(fragment.transactionId, placeId,
                ProfileManager.getInstance().getUser().getAccount().getId(), orders, deliveryTypeId, "0",
                fragment.hasFlowerOrder, fragment.addressNote, fragment.receiverName, fragment.reference,
                attachments, addresses, preorders, customer, MenuFragment.currentPlace, new OrderSendCallback(this));
    }
}
