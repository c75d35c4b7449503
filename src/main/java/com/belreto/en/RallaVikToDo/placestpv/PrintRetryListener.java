/*
 * Answers the reprint dialog shown after a receipt is printed. It reprints only on a positive
 * answer. On either answer it then resets the shared MenuFragment cart, stores the order's
 * activity id, shows the order number and navigates up to ReservationActivity.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.utils.UiUtils;

import java.util.ArrayList;

class PrintRetryListener implements UiUtils.ResultCallback {
    final PrintReceiptCallback owner;
    final String header, body, printerName;
    final OrderReservation order;

    PrintRetryListener(PrintReceiptCallback printReceiptCallback, String header, String body, String printerName, OrderReservation orderReservation) {
        this.owner = printReceiptCallback;
        this.header = header;
        this.body = body;
        this.printerName = printerName;
        this.order = orderReservation;
    }

    @Override
    public void resultDialog(boolean data, String data2) {
        // The reprint uses the same photo check as the first print, so both copies have the same
        // form.
        if (data) {
            if (owner.placeOrderThread.ticketActivity.photo != null) {
                TicketPrinter.printBitmapReceipt(this.header, this.body, this.printerName, owner.placeOrderThread.ticketActivity.photo);
            } else {
                TicketPrinter.printPlainText(this.header, this.body, this.printerName);
            }
        }
        // The cart is reset whatever the answer, so declining a reprint still ends the order.
        MenuFragment.cartItems.clear();
        MenuFragment.totalView.setText("Total: $ 0");
        MenuFragment.subtotalView.setText("Subtotal: $ 0");
        MenuFragment.badgeView.setText("0");
        MenuFragment.total = 0.0;
        MenuFragment.subtotal = 0.0;
        MenuFragment.badgeCount = 0;
        MenuFragment.currentPlace = "";
        MenuFragment.cartNames.clear();
        // The activity id is kept in AppPreferences after this screen is gone.
        AppPreferences.setOrderActivityId(order.getActivityId());
        Toast.makeText(owner.placeOrderThread.ticketActivity, "Numero de orden: " + order.getOrderId(), Toast.LENGTH_SHORT).show();
        // ReservationActivity is rebuilt from its own static fields, with placetype as the
        // one-item list holding "ORDN".
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("ORDN");
        Intent intent = new Intent(owner.placeOrderThread.ticketActivity, ReservationActivity.class);
        intent.putExtra("coordenadas", ReservationActivity.coordinates);
        intent.putExtra("placeId", ReservationActivity.placeId);
        intent.putExtra("placetype", arrayList);
        intent.putExtra("type", ReservationActivity.type);
        intent.putExtra("origenAcces", ReservationActivity.originAccess);
        androidx.core.app.NavUtils.navigateUpTo(owner.placeOrderThread.ticketActivity, intent);
    }
}
