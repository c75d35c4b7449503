/*
 * Handles the server reply to an order-group request made from TicketActivityLand. On failure it
 * resets the group count, shows the error and closes the loader. On success it queues a one-entry
 * JSON sync record for the new group, closes the loader and shows a confirmation. It then either
 * asks for the production ticket to print when Bixolon mode is on, or clears the shared static
 * MenuFragment cart state and leaves the screen. Both paths assume ticketActivity.loader already
 * holds a showing dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.widget.Toast;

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

class OrderGroupCallback implements CloudApi.ResultCallback {
    final TicketActivityLand ticketActivity;
    final String placeId;

    OrderGroupCallback(TicketActivityLand ticketActivity, String placeId) {
        this.ticketActivity = ticketActivity;
        this.placeId = placeId;
    }

    @Override
    public void onFailed(String data) {
        // The count shown falls back to the number of menu items still selected, so it matches
        // what is left in MenuFragment.selectedItems.
        ticketActivity.updateGroupCount(MenuFragment.selectedItems.size());
        Toast.makeText(ticketActivity, data, Toast.LENGTH_SHORT).show();
        ticketActivity.loader.getDialog().dismiss();
    }

    @Override
    public void onFinished(Object data) {
        OrderGroupEntity.OrderGroupEntityResponse orderGroupEntityResponse = (OrderGroupEntity.OrderGroupEntityResponse) data;
        // Sync record with the new group's place, group id, activity id and table name. userJid,
        // name and orderId are left as empty strings.
        JSONObject object = new JSONObject();
        try {
            object.put("userJid", "");
            object.put("name", "");
            object.put("placeId", placeId);
            object.put("orderGroupId", orderGroupEntityResponse.getOrderGroupId());
            // The activity id is upper-cased before queueing, so "ab12" is stored as "AB12".
            object.put("activityId", orderGroupEntityResponse.getActivityId().toUpperCase());
            object.put("orderId", "");
            object.put("tableName", orderGroupEntityResponse.getTable().getName());
            JSONArray array = new JSONArray();
            array.put(object);
            // The record is wrapped in a one-element array because enqueueStazaSync takes a
            // JSONArray.
            DataLayer.enqueueStazaSync(array);
        } catch (JSONException e) {
            // If a put fails, nothing is queued, but the code below still closes the loader and
            // shows the success toast.
            e.printStackTrace();
        }
        ticketActivity.loader.getDialog().dismiss();
        Toast.makeText(ticketActivity, "Grupo de orden realizado", Toast.LENGTH_SHORT).show();
        if (AppPreferences.isModeBixolon()) {
            // In Bixolon mode the cart is not cleared here. PrintOrderCallback receives this
            // instance and carries the flow on from the production ticket reply.
            CloudApi.getInstance().getProductionComanda(placeId, orderGroupEntityResponse.getOrderGroupId(), new PrintOrderCallback(this));
        } else {
            // Resets every static cart field and its views to zero or empty, so the next order
            // starts from a blank cart.
            MenuFragment.selectedItems.clear();
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");
            MenuFragment.total = 0.0;
            MenuFragment.subtotal = 0.0;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            MenuFragment.cartNames.clear();
            // Client users go back to HomeTabActivity with goToDoTab set to "false", and this
            // screen is finished. The return skips the reservation navigation below.
            if (MenuFragment.isClient) {
                Intent intent2 = new Intent(ticketActivity, HomeTabActivity.class);
                intent2.addFlags(67141632);
                intent2.putExtra("goToDoTab", "false");
                ticketActivity.startActivity(intent2);
                ticketActivity.finish();
                return;
            }
            // Other users navigate up to ReservationActivity, which is rebuilt from its own static
            // fields. placetype is a one-item list holding "ORDN".
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("ORDN");
            Intent intent3 = new Intent(ticketActivity, ReservationActivity.class);
            intent3.putExtra("coordenadas", ReservationActivity.coordinates);
            intent3.putExtra("placeId", ReservationActivity.placeId);
            intent3.putExtra("placetype", arrayList);
            intent3.putExtra("type", ReservationActivity.type);
            intent3.putExtra("origenAcces", ReservationActivity.originAccess);
            androidx.core.app.NavUtils.navigateUpTo(ticketActivity, intent3);
        }
    }
}
