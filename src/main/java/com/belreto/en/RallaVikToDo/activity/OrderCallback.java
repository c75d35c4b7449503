/*
 * Handles the result of an order lookup. On failure it shows the message as a short toast; on
 * success it rebuilds the cart from the returned order lines and opens TicketActivity. Each
 * OrderDetailReservation becomes an OrderDraft, and the total and item count are summed along the
 * way. Cart, count and total go into MenuFragment's static fields before startActivity, and
 * preferences are set to fixed in-store values. An order whose activity is stored locally and
 * completed is ignored.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementosIngredientes;
import com.belreto.en.RallaVikToDo.rallavik.model.Extras;
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientes;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderLineItem;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.waiter.TicketActivity;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import java.util.ArrayList;
import java.util.List;

class OrderCallback implements CloudApi.ResultCallback {
    final HomeTabActivity homeActivity;
    final String orderId;

    OrderCallback(HomeTabActivity homeTabActivity, String orderId) {
        this.homeActivity = homeTabActivity;
        this.orderId = orderId;
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(this.homeActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object obj) {
        // The cast assumes CloudApi delivers an OrderData here; any other type throws
        // ClassCastException.
        OrderData response = (OrderData) obj;
        Activity dbactivity = DatabaseHelper.getActivityTable().get(response.getActivityId());
        // An activity not yet stored locally makes the app join its chat room with an empty second
        // argument and carry on. A stored, completed activity returns early, so no cart change or
        // screen change happens.
        if (dbactivity == null) {
            XmppChatManager.getInstance().joinRoom(response.getActivityId(), "");
        } else if (dbactivity.isCompleted()) {
            return;
        }
        List<OrderDetailReservation> list = response.getOrderDetail();
        // A null or empty detail list leaves MenuFragment's state untouched and opens nothing.
        if (list != null && list.size() > 0) {
            List<OrderDraft> cartItems = new ArrayList<>();
            double total = 0.0d;
            int badgeCountNum = 0;
            for (OrderDetailReservation horder : list) {
                OrderDraft draft = new OrderDraft();
                // Quantities and prices arrive as strings; a non-numeric value throws
                // NumberFormatException out of the whole callback.
                draft.setCount(Integer.parseInt(horder.getQty()));
                draft.setMenuItem(horder.getMenu());
                draft.setCode(horder.getNote());
                draft.setCartLines(horder.getOrderExtras());
                cartItems.add(draft);
                // Base price times quantity; for example, price "12.50" with qty "2" adds 25.0.
                total += Double.parseDouble(horder.getMenu().getPrice()) * Integer.parseInt(horder.getQty());
                // The badge sums quantities, so lines with qty 2 and 3 give 5.
                badgeCountNum += Integer.parseInt(horder.getQty());
                // Extra ingredient prices are added once per line, not multiplied by quantity.
                // With the example above and one extra priced "3.00", the line contributes 28.0.
                for (OrderLineItem line : horder.getOrderExtras()) {
                    if (line.getExtraIngredient() != null) {
                        total += Double.parseDouble(line.getExtraIngredient().getPrice());
                    }
                }
                List<Options> allergyItems = new ArrayList<>();
                List<Options> removeItems = new ArrayList<>();
                List<Options> extrasItems = new ArrayList<>();
                // One order line may carry an extra, a complement and a menu ingredient at once.
                // Each one present yields its own Options holding only the ingredient id as its
                // second value.
                for (OrderLineItem line2 : horder.getOrderExtras()) {
                    Options selected = new Options();
                    Options extras = new Options();
                    Options pending = new Options();
                    Extras extra = line2.getExtraIngredient();
                    if (extra != null) {
                        selected.setSecondValue(extra.getIngredientId());
                        allergyItems.add(selected);
                    }
                    ComplementosIngredientes complement = line2.getComplementIngredients();
                    if (complement != null) {
                        extras.setSecondValue(complement.getIngredientId());
                        removeItems.add(extras);
                    }
                    MenuIngredientes menu = line2.getMenuIngredient();
                    if (menu != null) {
                        pending.setSecondValue(menu.getIngredientId());
                        extrasItems.add(pending);
                    }
                }
                // The lists are assigned across their local names: complements become extra items,
                // menu ingredients become pending items, and extras become selected items.
                draft.setExtraItems(removeItems);
                draft.setPendingItems(extrasItems);
                draft.setSelectedItems(allergyItems);
            }
            MenuFragment.badgeCount = badgeCountNum;
            MenuFragment.cartItems = cartItems;
            MenuFragment.total = total;
            Intent intent = new Intent(this.homeActivity, TicketActivity.class);
            // Fixes the delivery text and order type 0 for this flow, and stores the server's
            // order id.
            AppPreferences.setDelivery("Consumo dentro del establecimiento");
            AppPreferences.setTypePedido(0);
            AppPreferences.setOrderId(response.getOrderId());
            // The intent carries the constructor's orderId, while the preference stores
            // response.getOrderId().
            intent.putExtra("orderId", this.orderId);
            intent.putExtra("origen", "Bottom");
            intent.putExtra("activityId", response.getActivityId());
            // The place's flowers flag picks which type code TicketActivity receives; getPlace()
            // must not be null here.
            if (response.getPlace().isFlowers()) {
                intent.putExtra("type", "FLWR");
            } else {
                intent.putExtra("type", "ORDN");
            }
            this.homeActivity.startActivity(intent);
        }
    }
}
