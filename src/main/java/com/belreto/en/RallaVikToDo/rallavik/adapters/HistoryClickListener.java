/*
 * Reorders a past order. On a tap it rebuilds a cart from the order's detail lines and stores the
 * cart, item count and total in MenuFragment's static fields. It then records the order's delivery
 * in AppPreferences and starts TicketActivity. Each detail line becomes an OrderDraft with its
 * quantity, menu item, note and extras, plus three option lists holding only the ids of the line's
 * extras, complement ingredients and menu ingredients.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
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

import java.util.ArrayList;
import java.util.List;

class HistoryClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final OrderData order;

    HistoryClickListener(HistoryAdapter historyAdapter, OrderData orderData) {
        this.adapter = historyAdapter;
        this.order = orderData;
    }

    @Override
    public void onClick(View view) {
        List<OrderDetailReservation> details = this.order.getOrderDetail();
        // A null or empty detail list skips everything, so no activity is started.
        if (details != null && details.size() > 0) {
            List<OrderDraft> orderItems = new ArrayList<>();
            double total = 0;
            int count = 0;
            for (OrderDetailReservation reservation : details) {
                OrderDraft draft = new OrderDraft();
                draft.setCount(Integer.parseInt(reservation.getQty()));
                draft.setMenuItem(reservation.getMenu());
                draft.setComment(reservation.getNote());
                draft.setCartLines(reservation.getOrderExtras());
                orderItems.add(draft);
                // Quantities and prices arrive as strings and are parsed here; text that is not
                // numeric throws NumberFormatException and ends the whole click.
                total += Double.parseDouble(reservation.getMenu().getPrice()) * Integer.parseInt(reservation.getQty());
                count += Integer.parseInt(reservation.getQty());
                for (OrderLineItem item : reservation.getOrderExtras()) {
                    if (item.getExtraIngredient() != null) {
                        // Extra prices are added once per line, not multiplied by the quantity.
                        // Price "50" with qty "2" and one extra at "10" gives 50*2+10 = 110, with
                        // count 2.
                        total += Double.parseDouble(item.getExtraIngredient().getPrice());
                    }
                }


                List<Options> selectedExtra = new ArrayList<>();
                List<Options> selectIngredient = new ArrayList<>();
                List<Options> menuSelectIngredient = new ArrayList<>();

                for (OrderLineItem item : reservation.getOrderExtras()) {
                    // New options are made for every extra line, and each is added only when its
                    // matching part is present, so one line can feed none, one or several of the
                    // lists.
                    Options extraOption = new Options();

                    Options ingredientOption = new Options();
                    Options menuIngredientOption = new Options();
                    Extras extras = item.getExtraIngredient();

                    if (extras != null) {
                        extraOption.setSecondValue(extras.getId());
                        selectedExtra.add(extraOption);
                    }

                    ComplementosIngredientes ingredientes = item.getComplementIngredients();

                    if (ingredientes != null) {
                        ingredientOption.setSecondValue(ingredientes.getComplementIngredientsId());
                        selectIngredient.add(ingredientOption);
                    }

                    MenuIngredientes menuIngredientes = item.getMenuIngredient();

                    if (menuIngredientes != null) {
                        menuIngredientOption.setSecondValue(menuIngredientes.getMenuIngredientId());
                        menuSelectIngredient.add(menuIngredientOption);
                    }
                }

                // Complement-ingredient ids go to setExtraItems, menu-ingredient ids to
                // setPendingItems and extra ids to setSelectedItems.
                draft.setExtraItems(selectIngredient);
                draft.setPendingItems(menuSelectIngredient);
                draft.setSelectedItems(selectedExtra);
            }
            // These static fields are written before TicketActivity starts, so they hold this
            // order's cart when it opens; any cart already stored there is replaced.
            MenuFragment.badgeCount = count;
            MenuFragment.cartItems = orderItems;
            MenuFragment.total = total;
            Intent intent = new Intent(this.adapter.mContext, TicketActivity.class);
            AppPreferences.setDelivery(this.order.getDelivery().getId());
            intent.putExtra("origen", "rapida");
            // Orders from a place flagged as flowers open the ticket with type FLWR; all others
            // use ORDN.
            intent.putExtra("type", this.order.getPlace().isFlowers() ? "FLWR" : "ORDN");
            this.adapter.mContext.startActivity(intent);
        }
    }
}
