/*
 * Handles the reply to the shipping order sent by ShippingOrderThread. On failure it closes the
 * progress dialog and shows the error in a confirm dialog whose answer is ignored. On success with
 * a non-null order it resets the cart totals, shows the order number and navigates up to
 * ReservationActivity. A null order only closes the progress dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.utils.UiUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

class ReservationCallback implements CloudApi.ResultCallback {
    final ShippingOrderThread reservationThread;

    ReservationCallback(ShippingOrderThread shippingOrderThread) {
        this.reservationThread = shippingOrderThread;
    }

    @Override
    public void onFailed(String data) {
        // This path assumes progress is set. The success path checks it first.
        reservationThread.detailActivity.progress.dismiss();
        UiUtils.showConfirmDialog(reservationThread.detailActivity, data, new EmptyDialogListener(this), false);
    }

    @Override
    public void onFinished(Object data) {
        // Dismisses only when the dialog exists and is still showing.
        if (!(reservationThread.detailActivity.progress == null || !reservationThread.detailActivity.progress.isShowing())) {
            reservationThread.detailActivity.progress.dismiss();
        }
        OrderReservation order = (OrderReservation) data;
        if (order != null) {
            // Only the cart items, totals, badge count and current place are reset. The badge view
            // text and cartNames are left as they are.
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.total = 0.0;
            MenuFragment.subtotal = 0.0;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            // The order id fills the number_order string resource, which must contain a format
            // placeholder.
            Toast.makeText(reservationThread.detailActivity, String.format(reservationThread.detailActivity.getString(R.string.number_order), order.getOrderId()), Toast.LENGTH_SHORT).show();
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("ORDN");
            Intent intent = new Intent(reservationThread.detailActivity, ReservationActivity.class);
            intent.putExtra("coordenadas", ReservationActivity.coordinates);
            intent.putExtra("placeId", ReservationActivity.placeId);
            intent.putExtra("placetype", arrayList);
            intent.putExtra("type", ReservationActivity.type);
            intent.putExtra("origenAcces", ReservationActivity.originAccess);
            androidx.core.app.NavUtils.navigateUpTo(reservationThread.detailActivity, intent);
        }
    }
}
