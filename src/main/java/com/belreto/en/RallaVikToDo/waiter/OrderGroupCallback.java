/*
 * Reacts to the server's answer to an order-group request. On success it queues a one-entry JSON
 * array for sync, closes the loading dialog and then branches. In Bixolon mode it asks for the
 * production comanda and hands on to TicketPrintCallback. Otherwise it wipes the static cart state
 * in MenuFragment and leaves the ticket screen. Clients go to HomeTabActivity with a cleared task;
 * other users navigate up to ReservationActivity, rebuilt from that class's static fields.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupEntity;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback triggered when the order group has been created on the server.
 * Queues the order group for sync, then either requests the production
 * comanda or clears the cart and navigates back.
 *
 * @see CloudApi#getProductionComanda
 * @see TicketPrintCallback
 * @see DataLayer#queueStazaSync
 */
class OrderGroupCallback implements CloudApi.ResultCallback {

    final TicketActivity activity;
    final String placeId;

    OrderGroupCallback(TicketActivity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
    }

    @Override
    public void onFailed(String error) {
        // MenuFragment.selectedItems is left as it was, so the group count is restored from it
        // before the error shows and the dialog closes.
        activity.setGroupCount(MenuFragment.selectedItems.size());
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.orderLoadingHelper.getDialog().dismiss();
    }

    @Override
    public void onFinished(Object object) {
        OrderGroupEntity.OrderGroupEntityResponse response = (OrderGroupEntity.OrderGroupEntityResponse) object;
        // The sync entry has empty userJid, name and orderId. Only place, group, activity and
        // table come from the response, with activityId upper-cased, so "ab1" is queued as "AB1".
        JSONObject order = new JSONObject();
        try {
            order.put("userJid", "");
            order.put("name", "");
            order.put("placeId", placeId);
            order.put("orderGroupId", response.getOrderGroupId());
            order.put("activityId", response.getActivityId().toUpperCase());
            order.put("orderId", "");
            order.put("tableName", response.getTable().getName());
            JSONArray ordersList = new JSONArray();
            ordersList.put(order);
            DataLayer.enqueueStazaSync(ordersList);
        } catch (JSONException e) {
            // A JSONException only skips the queueing; the dialog, toast and navigation below
            // still run.
            e.printStackTrace();
        }

        activity.orderLoadingHelper.getDialog().dismiss();
        Toast.makeText(activity, "Grupo de orden realizado", Toast.LENGTH_SHORT).show();

        if (AppPreferences.isModeBixolon()) {
            CloudApi.getInstance().getProductionComanda(placeId,
                    response.getOrderGroupId(), new TicketPrintCallback(this));
        } else {
            // These fields are static, so they are zeroed here, before leaving, or the next order
            // would open with this cart's items and totals.
            MenuFragment.selectedItems.clear();
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");
            MenuFragment.total = 0;
            MenuFragment.subtotal = 0;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            MenuFragment.cartNames.clear();

            if (MenuFragment.isClient) {
                Intent mainIntent = new Intent(activity, HomeTabActivity.class);
                // The flags empty the back stack so HomeTabActivity is left alone, and finish()
                // then closes the ticket screen as well.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.putExtra("goToDoTab", "false");
                activity.startActivity(mainIntent);
                activity.finish();
            } else {
                // The reservation screen is reopened with a single "ORDN" entry as its placetype
                // filter.
                ArrayList<String> filter = new ArrayList<String>();
                filter.add("ORDN");

                Intent reservationIntent = new Intent(activity, ReservationActivity.class);
                reservationIntent.putExtra("coordenadas", ReservationActivity.coordinates);
                reservationIntent.putExtra("placeId", ReservationActivity.placeId);
                reservationIntent.putExtra("placetype", filter);
                reservationIntent.putExtra("type", ReservationActivity.type);
                reservationIntent.putExtra("origenAcces", ReservationActivity.originAccess);
                NavUtils.navigateUpTo(activity, reservationIntent);
            }
        }
    }
}
