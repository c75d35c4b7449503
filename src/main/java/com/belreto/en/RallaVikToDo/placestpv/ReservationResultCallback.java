/*
 * Handles the reply to SendTicketThread's order request on its activity. A failure closes the
 * progress dialog and shows the message with a callback that ignores the answer. A non-null
 * success optionally queues a sync record, empties MenuFragment's static cart, toasts the order
 * number and navigates up to ReservationActivityLand; a null result only closes the progress
 * dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReservationResultCallback implements CloudApi.ResultCallback {
    final SendTicketThread thread;

    ReservationResultCallback(SendTicketThread sendTicketThread) {
        this.thread = sendTicketThread;
    }

    @Override
    public void onFailed(String msg) {
        this.thread.activity.progressDialog.dismiss();
        AppUtils2.showConfirmDialog(this.thread.activity, msg, new EmptyDialogCallback(this), false);
    }

    @Override
    public void onFinished(Object obj) {
        // Guarded so a dialog that was never created or is already closed is skipped.
        if (this.thread.activity.progressDialog != null && this.thread.activity.progressDialog.isShowing()) {
            this.thread.activity.progressDialog.dismiss();
        }
        OrderReservation orderId = (OrderReservation) obj;
        if (orderId != null) {
            // Only landscape sessions queue the record: a one-element array with place, order
            // group, upper-cased activity id and table name; a JSONException drops it but the rest
            // still runs.
            if (ProfileManager.getInstance().getSession().isLandscapeMode()) {
                JSONObject con = new JSONObject();
                JSONObject electronicReceipt = new JSONObject();
                try {
                    con.put("userJid", "");
                    con.put("name", "");
                    con.put("placeId", orderId.getPlaceId());
                    con.put("orderGroupId", orderId.getOrdersGroup());
                    con.put("activityId", orderId.getActivityId().toUpperCase());
                    con.put("orderId", "");
                    con.put("tableName", orderId.getTable().getName());
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(con);
                    DataLayer.enqueueStazaSync(jSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Resets the static cart, totals, badge and place, and writes zero texts straight into
            // MenuFragment's static views.
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");
            MenuFragment.total = 0.0d;
            MenuFragment.subtotal = 0.0d;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            SendTicketThread sendTicketThread = this.thread;
            Toast.makeText(sendTicketThread.activity, String.format(sendTicketThread.activity.getString(R.string.number_order), orderId.getOrderId()), Toast.LENGTH_SHORT).show();
            // placetype carries the single entry ORDN; the other extras come from
            // ReservationActivityLand's companion, and navigateUpTo returns to that screen.
            ArrayList<String> places = new ArrayList<>();
            places.add("ORDN");
            Intent intent = new Intent(this.thread.activity, ReservationActivityLand.class);
            intent.putExtra("coordenadas", ReservationActivityLand.Companion.getCoordinates());
            intent.putExtra("placeId", ReservationActivityLand.Companion.getPlaceId());
            intent.putExtra("placetype", places);
            intent.putExtra("type", ReservationActivityLand.Companion.getType());
            intent.putExtra("origenAcces", ReservationActivityLand.Companion.getOriginAccess());
            NavUtils.navigateUpTo(this.thread.activity, intent);
        }
    }
}
