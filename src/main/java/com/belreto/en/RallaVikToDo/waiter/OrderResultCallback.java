/*
 * Handles the cloud reply to a sent order. A failure closes the progress dialog and shows the
 * error text in a confirm dialog whose answer is ignored. A success closes the dialog, may queue a
 * sync record for messaging, empties the static cart state in MenuFragment, shows the order number
 * and navigates up to the reservation screen.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderResultCallback implements CloudApi.ResultCallback {
    final SendOrderThread owner;

    OrderResultCallback(SendOrderThread sendOrderThread) {
        this.owner = sendOrderThread;
    }

    @Override
    public void onFailed(String str) {
        this.owner.activity.progressDialog.dismiss();
        AppUtils2.showConfirmDialog(this.owner.activity, str, new EmptyResultCallback(this), false);
    }

    @Override
    public void onFinished(Object obj) {
        // Dismisses only when a progress dialog exists and is currently showing.
        if (!(this.owner.activity.progressDialog == null || !this.owner.activity.progressDialog.isShowing() || this.owner.activity.progressDialog == null)) {
            this.owner.activity.progressDialog.dismiss();
        }
        OrderReservation orderReservation = (OrderReservation) obj;
        // A null reply does nothing more, so the cart stays filled and the screen stays open.
        if (orderReservation != null) {
            // The sync record is built only when the session has messaging enabled; it carries
            // place, order group, upper-cased activity id and table name, with user, name and
            // order id left empty, wrapped in a one-element array.
            if (ProfileManager.getInstance().getSession().isMessagingEnabled()) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("userJid", "");
                    jSONObject.put("name", "");
                    jSONObject.put("placeId", orderReservation.getPlaceId());
                    jSONObject.put("orderGroupId", orderReservation.getOrdersGroup());
                    jSONObject.put("activityId", orderReservation.getActivityId().toUpperCase());
                    jSONObject.put("orderId", "");
                    jSONObject.put("tableName", orderReservation.getTable().getName());
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(jSONObject);
                    DataLayer.enqueueStazaSync(jSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Resets the static cart list, totals, badge count and their labels to zero and clears
            // currentPlace, so the next order starts from an empty cart.
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");
            MenuFragment.total = 0.0d;
            MenuFragment.subtotal = 0.0d;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            // The order id fills the placeholder of the number_order string resource.
            Toast.makeText(this.owner.activity, String.format(this.owner.activity.getString(R.string.number_order), new Object[]{orderReservation.getOrderId()}), Toast.LENGTH_SHORT).show();
            ArrayList arrayList = new ArrayList();
            arrayList.add("ORDN");
            Intent intent = new Intent(this.owner.activity, ReservationActivity.class);
            intent.putExtra("coordenadas", ReservationActivity.coordinates);
            intent.putExtra("placeId", ReservationActivity.placeId);
            intent.putExtra("placetype", arrayList);
            intent.putExtra("type", ReservationActivity.type);
            intent.putExtra("origenAcces", ReservationActivity.originAccess);
            // Goes back up to the reservation screen, passing the stored coordinates, place id,
            // type and origin, with the place type list holding only ORDN.
            androidx.core.app.NavUtils.navigateUpTo(this.owner.activity, intent);
        }
    }
}
